/*
 * Builds parameter maps for auction-related events and hands each one, with its event constant, to
 * the inherited sendEvent.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

public final class AuctionEventReporter extends reporting.BaseEventReporter {

    public AuctionEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }

    /**
     * Passes null data, so the event carries no extra keys of its own.
     */
    public final void sendAuctionRequest() {
        sendEvent(AdUnitEvent.AUCTION_REQUEST, null);
    }

    public final void sendAuctionSuccess(long duration) {
        HashMap<String, Object> succeededAuctionParams = new HashMap<>();
        succeededAuctionParams.put("duration", duration);
        sendEvent(AdUnitEvent.AUCTION_SUCCESS, succeededAuctionParams);
    }

    /**
     * duration and errorCode are always present, while reason is added only when it is non-null
     * and non-empty.
     */
    public final void sendAuctionFailed(long duration, int errorCode, String reason) {
        HashMap<String, Object> failedAuctionParams = new HashMap<>();
        failedAuctionParams.put("duration", duration);
        failedAuctionParams.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(reason)) {
            failedAuctionParams.put("reason", reason);
        }
        sendEvent(AdUnitEvent.AUCTION_FAILED, failedAuctionParams);
    }

    public final void sendAdUnitCapped(String auctionId) {
        sendEvent(AdUnitEvent.AD_UNIT_CAPPED, reporting.EventParams.of("auctionId", auctionId));
    }

    /**
     * Request and result waterfalls both travel in the same ext1 key; only the event constant
     * tells them apart.
     */
    public final void sendAuctionRequestWaterfall(String waterfall) {
        sendEvent(AdUnitEvent.AUCTION_REQUEST_WATERFALL, reporting.EventParams.of("ext1", waterfall));
    }

    public final void sendAuctionResultWaterfall(String waterfall) {
        sendEvent(AdUnitEvent.AUCTION_RESULT_WATERFALL, reporting.EventParams.of("ext1", waterfall));
    }
}
