package com.lorbelio.road;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import road.RoadServer;

/** Starts the stand-in server for a test, makes the raw sounds playable, and waits for answers. */
public final class AppTestSupport {
    private AppTestSupport() {}

    public static RoadServer startServer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return RoadServer.start();
    }

    /** Runs the main looper until the condition holds (Volley delivers answers there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
