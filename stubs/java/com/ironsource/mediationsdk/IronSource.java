// Stand-in for the IronSource ad SDK (not served): no ad network is reachable here, so no offer wall is available.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.OfferwallListener;

public final class IronSource {
    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, OFFERWALL }

    public static OfferwallListener offerwallListener;

    private IronSource() {}

    public static void setUserId(String id) {
    }

    /**
     * Does nothing here, whereas IronSource's init starts the SDK for the given app key and ad
     * units.
     */
    public static void init(Activity activity, String key, AD_UNIT... units) {
    }

    /** No ad network is reachable here: the listener hears that no offer wall is available. */
    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
        listener.onOfferwallAvailable(false);
    }

    public static void showOfferwall(String placement) {
        if (offerwallListener != null) offerwallListener.onOfferwallShowFailed("Offerwall not available: " + placement);
    }
}
