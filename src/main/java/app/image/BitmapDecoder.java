/*
 * Decodes an HTTP response body into a Bitmap sized to requested bounds, and wraps the bitmap, or
 * an ANError, in a ParseResult. The body is read fully into memory and measured with a bounds-only
 * decode. It is then downsampled by a power-of-two inSampleSize and scaled exactly if still too
 * large. resolveDimension computes one target side and is called once per axis with its arguments
 * swapped. submitTask queues a LoadTask on ExecutionCore's task executor.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.androidnetworking.error.ANError;

import java.io.IOException;

import okhttp3.Response;
import okio.Okio;

import core.ExecutionCore;
import network.ParseResult;

public final class BitmapDecoder {

    public static ParseResult parseBitmapResponse(Response response, int maxWidth, int maxHeight, Bitmap.Config config, ImageView.ScaleType scaleType) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] data = new byte[0];
        try {
            // A read failure leaves data empty; decoding zero bytes returns null, which ends in
            // the parseError result.
            data = Okio.buffer(response.body().source()).readByteArray();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (maxWidth == 0 && maxHeight == 0) {
            options.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } else {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = resolveDimension(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = resolveDimension(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);
            options.inJustDecodeBounds = false;
            // Example: 4000x3000 into 1000x1000 with a fitting scale type gives a target of
            // 1000x750. The ratio is min(4, 4) = 4, n goes 1, 2, 4, and the sampled decode is
            // exactly 1000x750.
            double ratio = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
            // largest power of two that does not exceed the ratio
            float n = 1.0f;
            while (n * 2 <= ratio) {
                n *= 2;
            }
            options.inSampleSize = (int) n;
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // A ratio of 3 still samples by only 2, so createScaledBitmap finishes the shrink, and
            // the intermediate bitmap is then recycled.
            if (decoded != null && (decoded.getWidth() > desiredWidth || decoded.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(decoded, desiredWidth, desiredHeight, true);
                decoded.recycle();
            } else {
                bitmap = decoded;
            }
        }
        if (bitmap == null) {
            ANError error = new ANError(response);
            error.setErrorCode(0);
            error.setErrorDetail("parseError");
            return new ParseResult(error);
        }
        return new ParseResult(bitmap);
    }

    /**
     * Parameters named for width serve either axis; 0 means unconstrained. Example with
     * CENTER_CROP: 4000x3000 into 1000x1000 gives width 1000/0.75 = 1333 and height 1000, covering
     * the box.
     */
    public static int resolveDimension(int maxWidth, int maxHeight, int actualWidth, int actualHeight, ImageView.ScaleType scaleType) {
        int resWidth;
        if (maxWidth == 0 && maxHeight == 0) {
            resWidth = actualWidth;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (maxWidth == 0) {
                resWidth = actualWidth;
            } else {
                resWidth = maxWidth;
            }
        } else if (maxWidth == 0) {
            // Only the height is limited, so the width scales by the same factor: maxHeight 500 on
            // 2000x1000 gives 1000.
            double ratio = (double) maxHeight / actualHeight;
            resWidth = (int) (actualWidth * ratio);
        } else if (maxHeight == 0) {
            resWidth = maxWidth;
        } else {
            double ratio = (double) actualHeight / actualWidth;
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                if (maxWidth * ratio < maxHeight) {
                    resWidth = (int) (maxHeight / ratio);
                } else {
                    resWidth = maxWidth;
                }
            } else if (maxWidth * ratio > maxHeight) {
                resWidth = (int) (maxHeight / ratio);
            } else {
                resWidth = maxWidth;
            }
        }
        return resWidth;
    }

    public static void submitTask(long requestID, long index) {
        ExecutionCore.getInstance().executors.taskExecutor.execute(new LoadTask(requestID, index));
    }
}
