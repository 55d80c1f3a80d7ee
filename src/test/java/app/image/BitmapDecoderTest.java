/*
 * Wraps generated PNG bytes in a fake OkHttp 200 response and passes it to
 * BitmapDecoder.parseBitmapResponse, then checks the decoded size for different box limits and
 * scale types. Other tests check that an undecodable body gives a ParseResult error that keeps the
 * response, and that submitTask hands a LoadTask to the shared task executor. Native graphics mode
 * makes Robolectric really encode and decode the images.
 */
package app.image;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView.ScaleType;

import core.ExecutionCore;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import network.ParseResult;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapDecoderTest {

    private static Response response(byte[] body) {
        // The request URL is only there because a Response cannot be built without a request.
        return new Response.Builder().request(new Request.Builder().url("http://localhost/i.png").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("image/png"), body)).build();
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The blank bitmap is compressed losslessly; only its width and height matter to these
        // tests.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap decode(byte[] data, int maxWidth, int maxHeight, ScaleType scaleType) {
        ParseResult result = BitmapDecoder.parseBitmapResponse(response(data), maxWidth, maxHeight, Bitmap.Config.ARGB_8888, scaleType);
        // Failing on any error here means the size checks always see a decoded bitmap.
        assertNull(result.error);
        return result.result;
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        // Comparing one "WxH" string makes a failure show both sides at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void decodesAtFullSizeOrFittedToTheBox() {
        byte[] large = png(4000, 3000);
        // Limits of 0 and 0 leave both sides free, so the image decodes at its full 4000x3000.
        assertSize(4000, 3000, decode(large, 0, 0, ScaleType.FIT_CENTER));
        // ratio 4: sample 4 lands on the target
        assertSize(1000, 750, decode(large, 1000, 750, ScaleType.FIT_CENTER));
        // ratio 3: sample 2, never 4, so the scale-down reaches the exact target
        assertSize(1000, 100, decode(png(3000, 300), 1000, 100, ScaleType.FIT_CENTER));
    }

    @Test
    public void boxRulesByScaleType() {
        byte[] wide = png(400, 200);
        // For the same 100x100 box and a 400x200 source, CENTER_CROP resolves to 200 so the image
        // can cover the box, while FIT_CENTER resolves to 100 so it fits inside.
        assertEquals(200, BitmapDecoder.resolveDimension(100, 100, 400, 200, ScaleType.CENTER_CROP));
        assertEquals(100, BitmapDecoder.resolveDimension(100, 100, 400, 200, ScaleType.FIT_CENTER));
        // FIT_CENTER scales 400x200 down by the width limit to 100x50, keeping the 2:1 shape.
        assertSize(100, 50, decode(wide, 100, 100, ScaleType.FIT_CENTER));
        // FIT_XY fills the box exactly and drops the aspect ratio.
        assertSize(100, 100, decode(wide, 100, 100, ScaleType.FIT_XY));
        // a 0 limit leaves that side free: the height limit alone keeps the aspect ratio
        assertSize(200, 100, decode(wide, 0, 100, ScaleType.FIT_CENTER));
        // With FIT_XY and a free width, the width stays at the full 400 and only the height is
        // pinned to 100.
        assertSize(400, 100, decode(wide, 0, 100, ScaleType.FIT_XY));
    }

    @Test
    public void undecodableBodyGivesParseError() {
        Response response = response("not an image".getBytes());
        ParseResult result = BitmapDecoder.parseBitmapResponse(response, 100, 100, Bitmap.Config.ARGB_8888, ScaleType.FIT_CENTER);
        assertNull(result.result);
        // A failed decode reports the detail "parseError" with code 0 and keeps the original
        // response.
        assertEquals("parseError", result.error.getErrorDetail());
        assertEquals(0, result.error.getErrorCode());
        assertSame(response, result.error.getResponse());
    }

    @Test
    public void submitTaskHandsALoadTaskToTheExecutor() {
        ExecutionCore.ExecutorSupplier executors = ExecutionCore.getInstance().executors;
        Executor shared = executors.taskExecutor;
        List<Runnable> tasks = new ArrayList<>();
        // The shared executor is swapped for a list collector and restored in finally, so other
        // tests keep the real executor even if submitTask throws.
        executors.taskExecutor = tasks::add;
        try {
            BitmapDecoder.submitTask(7, 1);
        } finally {
            executors.taskExecutor = shared;
        }
        // Exactly one task is handed over, and it is a LoadTask; it is only collected, never run.
        assertEquals(1, tasks.size());
        assertTrue(tasks.get(0) instanceof LoadTask);
    }
}
