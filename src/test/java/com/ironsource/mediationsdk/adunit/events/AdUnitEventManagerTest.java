/*
 * Checks how AdUnitEventManager turns ad events into events for the interstitial or rewarded-video
 * sender singletons. Each manager gets a provider that always returns a=1 and b=1, and the
 * caller's data is merged over those. Events that have no id for the unit, the source type or the
 * event itself are dropped. The init and auction reporters add their own fields. The helper sent
 * renders each recorded event as its id followed by key-sorted params, so expected strings do not
 * depend on the order of the JSON keys.
 */
package com.ironsource.mediationsdk.adunit.events;

import static org.junit.Assert.*;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventManager.AdSourceType;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;

public class AdUnitEventManagerTest {

    /**
     * These lists belong to process-wide singletons and so persist between tests, which is why
     * clear empties them before each one.
     */
    private final List<EventData> interstitial = InterstitialEventsManager.getInstance().events;
    private final List<EventData> rewarded = RewardedVideoEventsManager.getInstance().events;

    @Before
    public void clear() {
        interstitial.clear();
        rewarded.clear();
    }

    private static AdUnitEventManager manager(AD_UNIT unit, AdSourceType level) {
        // The provider returns a new mutable map on each call, so merging caller data into it
        // never changes what the next event gets.
        return new AdUnitEventManager(unit, level, e -> new HashMap<>(Map.of("a", 1, "b", 1)));
    }

    private static HashMap<String, Object> data(String key, Object value) {
        return new HashMap<>(Map.of(key, value));
    }

    /**
     * Renders events as "id{sorted params};" in send order. For example, one event with id 1010
     * and params b=1, a=2 becomes "1010{a=2, b=1};".
     */
    private static String sent(List<EventData> events) {
        StringBuilder out = new StringBuilder();
        for (EventData e : events) {
            TreeMap<String, Object> params = new TreeMap<>();
            e.params.keys().forEachRemaining(k -> params.put(k, e.params.opt(k)));
            out.append(e.eventId).append(params).append(';');
        }
        return out.toString();
    }

    @Test
    public void managerPicksSenderByUnit() {
        // OFFERWALL events go to the rewarded-video sender, not to a sender of their own.
        assertSame(RewardedVideoEventsManager.getInstance(), manager(AD_UNIT.OFFERWALL, AdSourceType.MEDIATION).eventSender);
        assertSame(InterstitialEventsManager.getInstance(), manager(AD_UNIT.INTERSTITIAL, AdSourceType.MEDIATION).eventSender);
    }

    @Test
    public void reportSendsIdWithCallerDataOverProviderParams() {
        // The caller's a=2 replaces the provider's a=1 while b=1 is kept, and the timestamp given
        // to report is stored unchanged.
        manager(AD_UNIT.REWARDED_VIDEO, AdSourceType.PROVIDER).report(AdUnitEvent.AD_REWARDED, data("a", 2), 7L);
        assertEquals("1010{a=2, b=1};", sent(rewarded));
        assertEquals(7L, rewarded.get(0).timestamp);
    }

    @Test
    public void unmappedEventUnitOrLevelSendsNothing() {
        // Four combinations with no event id: an event unknown to the unit, to the source type, or
        // an unmapped unit. None of them reaches either list.
        manager(AD_UNIT.INTERSTITIAL, AdSourceType.MEDIATION).report(AdUnitEvent.AD_REWARDED, null, 1L);
        manager(AD_UNIT.INTERSTITIAL, AdSourceType.MEDIATION).report(AdUnitEvent.INIT_SUCCESS, null, 1L);
        manager(AD_UNIT.INTERSTITIAL, AdSourceType.PROVIDER).report(AdUnitEvent.INIT_STARTED, null, 1L);
        manager(AD_UNIT.OFFERWALL, AdSourceType.MEDIATION).report(AdUnitEvent.INIT_STARTED, null, 1L);
        assertEquals("", sent(interstitial) + sent(rewarded));
    }

    @Test
    public void releasedManagerSendsOnlyCallerData() {
        AdUnitEventManager m = manager(AD_UNIT.INTERSTITIAL, AdSourceType.MEDIATION);
        // Release clears auctionReporter and also stops the provider's params from being added, so
        // only the caller's c=3 is sent.
        m.release();
        assertNull(m.auctionReporter);
        m.report(AdUnitEvent.AUCTION_SUCCESS, data("c", 3), 1L);
        assertEquals("2301{c=3};", sent(interstitial));
    }

    @Test
    public void initReporterSendsItsParams() {
        InitEventReporter r = manager(AD_UNIT.INTERSTITIAL, AdSourceType.MEDIATION).initReporter;
        // The init-started event joins its two arguments with "|" into ext1. A null second
        // argument appears as the text "null".
        r.sendInitStarted("k1", null);
        r.sendInitEnded(5L);
        assertEquals("82312{a=1, b=1, ext1=k1|null};82313{a=1, b=1, duration=5};", sent(interstitial));
    }

    @Test
    public void auctionReporterSendsItsParamsAndLeavesOutAnEmptyReason() {
        AuctionEventReporter r = manager(AD_UNIT.REWARDED_VIDEO, AdSourceType.MEDIATION).auctionReporter;
        r.sendAuctionRequest();
        r.sendAuctionSuccess(4L);
        r.sendAuctionFailed(6L, 9, "no fill");
        // A failure with an empty reason keeps duration and errorCode but has no reason key at
        // all. The capped event stores its argument as auctionId, and both waterfall events store
        // theirs as ext1.
        r.sendAuctionFailed(6L, 9, "");
        r.sendAdUnitCapped("x");
        r.sendAuctionRequestWaterfall("w1");
        r.sendAuctionResultWaterfall("w2");
        assertEquals("1300{a=1, b=1};1302{a=1, b=1, duration=4};1301{a=1, b=1, duration=6, errorCode=9, reason=no fill};"
                + "1301{a=1, b=1, duration=6, errorCode=9};1303{a=1, auctionId=x, b=1};1310{a=1, b=1, ext1=w1};1311{a=1, b=1, ext1=w2};",
                sent(rewarded));
    }
}
