// Stand-in for the IronSource ad SDK (not served): the interstitial event sender.
package com.ironsource.mediationsdk.events;

public final class InterstitialEventsManager extends BaseEventsManager {
    private static final InterstitialEventsManager INSTANCE = new InterstitialEventsManager();

    public static InterstitialEventsManager getInstance() {
        return INSTANCE;
    }
}
