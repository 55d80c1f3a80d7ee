// Stand-in for the Youmi offer-wall SDK's entry class (not served); the Youmi area finishes it.
package net.youmi.overseas.android;

import android.app.Activity;
import android.content.Context;

public final class YoumiOffersWallSdk {
    private YoumiOffersWallSdk() {}

    public static void init(Context context, String appKey) {
    }

    public static void startOffersWall(Activity activity, String userId) {
    }
}
