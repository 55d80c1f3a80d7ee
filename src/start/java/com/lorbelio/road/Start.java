/*
 * Launches the app under Robolectric against a local RoadServer. The splash activity is set up,
 * and the activity it starts is built from its intent. Once the dashboard shows a dialog and a
 * header other than "0", the run prints the visible text of both windows and saves each as a PNG.
 */
package com.lorbelio.road;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import road.RoadServer;

/**
 * Starts the program: the stand-in server, then the launcher activity under Robolectric (the host), run
 * on to the dashboard; prints what the screen shows and writes screenshots under target/.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void run() throws Exception {
        RoadServer server = AppTestSupport.startServer();
        System.out.println("Stand-in server at " + server.baseUrl);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        AppTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash went on to " + next.getComponent().getShortClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && !main.headerText.getText().toString().equals("0"));
        System.out.println("Dashboard shows:");
        print(main.getWindow().getDecorView(), "  ");
        write(main.getWindow().getDecorView(), "target/dashboard.png");
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog on top:");
        print(dialog.getWindow().getDecorView(), "  ");
        write(dialog.getWindow().getDecorView(), "target/dashboard-dialog.png");
        System.out.println("Screenshots: target/dashboard.png, target/dashboard-dialog.png");
        server.stop();
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped along with its whole subtree, because the return comes
        // before the recursion.
        if (view.getVisibility() != View.VISIBLE) return;
        // An empty TextView prints nothing, while a WebView prints the last URL loaded into it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println(indent + "WebView: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the output is a flat list in child order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static void write(View view, String path) throws IOException {
        // At least 1x1, because createBitmap rejects a zero width or height, as in a view never
        // laid out; w360dp-h640dp at xhdpi (2x) makes a 720x1280-pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The class's native graphics mode is what makes this draw real pixels into the bitmap.
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect; the target directory must
            // already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
