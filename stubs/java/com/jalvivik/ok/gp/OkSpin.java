// Stand-in for the OkSpin SDK's entry class (not served); the OkSpin area finishes it.
package com.jalvivik.ok.gp;

import android.app.Activity;

public final class OkSpin {
    public interface Listener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }

    private static Listener listener;

    private OkSpin() {}

    public static void debug(boolean on) {
    }

    public static void setUserId(String userId) {
    }

    public static void setListener(Listener l) {
        listener = l;
    }

    public static void initSDK(String appKey) {
    }

    public static boolean openOfferWall(Activity activity, String placementId) {
        return false;
    }
}
