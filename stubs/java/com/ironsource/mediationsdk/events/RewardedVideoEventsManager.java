// Stand-in for the IronSource ad SDK (not served): the rewarded-video event sender.
package com.ironsource.mediationsdk.events;

public final class RewardedVideoEventsManager extends BaseEventsManager {
    private static final RewardedVideoEventsManager INSTANCE = new RewardedVideoEventsManager();

    public static RewardedVideoEventsManager getInstance() {
        return INSTANCE;
    }
}
