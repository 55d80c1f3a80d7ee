/*
 * Shared set-up for the road app tests: a media player that always succeeds, the Picasso content
 * provider, a fixed device id and a started local RoadServer. It also provides a wait helper that
 * pumps the main looper until a condition holds or ten seconds pass.
 */
package com.lorbelio.road;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import road.RoadServer;

/**
 * The host's part of a run (Robolectric creates no manifest providers, plays no sounds and has no device id by itself),
 * the stand-in server, and waiting for answers.
 */
public final class AppTestSupport {
    private AppTestSupport() {}

    public static RoadServer startServer() throws Exception {
        // Every data source reports a 100 ms duration and no preparation delay, so playback never
        // fails for want of media info.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // A fixed ANDROID_ID, so anything derived from the device id is the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        return RoadServer.start();
    }

    /** Runs the main looper until the condition holds (Volley delivers answers there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each idle, so one that is already true returns at once.
        // The deadline is only checked between polls.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
