/*
 * Process-wide singleton that holds the placement registry and posts work to the main thread.
 */
package com.jalvivik.ok.gp.code;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class AppDispatcher {
    public static final AppDispatcher Singleton = new AppDispatcher();

    /** Null until OkSpin.initSDK has had its answer. */
    public volatile PlacementRegistry placementRegistry;

    private AppDispatcher() {}

    /** The screen to continue to after a referrer page; this app queues none. */
    public Intent getNextIntent() {
        return null;
    }

    public void dispatch(Runnable runnable) {
        // Posts even when already on the main thread, so the runnable always runs later and never
        // inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
