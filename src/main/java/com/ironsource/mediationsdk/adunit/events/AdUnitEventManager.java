/*
 * Maps ad-unit lifecycle events to numeric event ids and logs them, with merged parameters,
 * through a shared events manager. The constructor picks the sender from the ad unit, fills one
 * lookup table for interstitial and one for rewarded video, and then builds the per-area
 * reporters, each handed this manager. report chooses the table by ad unit and the code within a
 * pair by source type, and drops the event when the result is -1. Otherwise it merges provider
 * params with caller data into a JSON payload. release clears the provider and reporters but
 * leaves the sender and tables in place.
 */
package com.ironsource.mediationsdk.adunit.events;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.BaseEventsManager;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.RewardedVideoEventsManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdUnitEventManager {

    /**
     * Selects both the sender in the constructor and which table report reads; only INTERSTITIAL
     * and REWARDED_VIDEO have a table, so any other ad unit never logs anything.
     */
    public IronSource.AD_UNIT adUnit;
    /**
     * Decides whether report takes the mediation code or the provider code from each pair.
     */
    public AdSourceType adSourceType;
    /**
     * Supplies per-event params that report merges first; it may be null, and release sets it to
     * null.
     */
    public EventParamsProvider paramsProvider;
    public BaseEventsManager eventSender;
    /**
     * Keyed by event; an event missing from the table is treated the same as a -1 code, so nothing
     * is logged for it.
     */
    public HashMap<AdUnitEvent, EventCodePair> interstitialEvents;
    public HashMap<AdUnitEvent, EventCodePair> rewardedEvents;
    public ShowEventReporter showReporter;
    public AuctionEventReporter auctionReporter;
    public InitEventReporter initReporter;
    public LoadEventReporter loadReporter;
    public ErrorEventReporter errorReporter;
    public TokenEventReporter tokenReporter;

    public AdUnitEventManager(IronSource.AD_UNIT adUnit, AdSourceType adSourceType, EventParamsProvider paramsProvider) {
        this.adUnit = adUnit;
        this.adSourceType = adSourceType;
        this.paramsProvider = paramsProvider;

        // REWARDED_VIDEO and OFFERWALL go to the rewarded video events manager singleton; every
        // other ad unit, including INTERSTITIAL, goes to the interstitial one.
        this.eventSender = (adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) || adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) ?
                RewardedVideoEventsManager.getInstance() : InterstitialEventsManager.getInstance();

        rewardedEvents = new HashMap<>();
        interstitialEvents = new HashMap<>();

        // Each pair holds (mediation code, provider code). For example, INIT_STARTED reports 82312
        // at mediation level but -1 at provider level, so a provider-level manager drops it.
        interstitialEvents.put(AdUnitEvent.INIT_STARTED, new EventCodePair(82312, -1));
        interstitialEvents.put(AdUnitEvent.INIT_ENDED, new EventCodePair(82313, -1));
        interstitialEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCodePair(-1, 2401));
        interstitialEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodePair(2400, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCodePair(2000, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodePair(2301, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCodePair(2300, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodePair(2310, -1));
        interstitialEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodePair(2311, -1));
        interstitialEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCodePair(-1, -1));
        interstitialEvents.put(AdUnitEvent.INIT_FAILED, new EventCodePair(-1, -1));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_SUCCESS, new EventCodePair(-1, 2202));
        interstitialEvents.put(AdUnitEvent.AD_OPENED, new EventCodePair(-1, 2005));
        interstitialEvents.put(AdUnitEvent.AD_CLOSED, new EventCodePair(-1, 2204));
        interstitialEvents.put(AdUnitEvent.AD_CLICKED, new EventCodePair(-1, 2006));
        // LOAD_AD is a case where both levels log but under different ids: 2001 for a mediation
        // source and 2002 for a provider source.
        interstitialEvents.put(AdUnitEvent.LOAD_AD, new EventCodePair(2001, 2002));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodePair(2004, 2003));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(2110, 2200));
        interstitialEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodePair(-1, 2213));
        interstitialEvents.put(AdUnitEvent.SHOW_AD, new EventCodePair(2100, 2201));
        interstitialEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodePair(2111, 2203));
        interstitialEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodePair(2303, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCodePair(2320, 2020));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodePair(2321, -1));
        interstitialEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodePair(2322, -1));
        // From here the pairs repeat one id for both levels, so these events log under the same id
        // whatever the source type.
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(2021, 2021));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(2022, 2022));
        interstitialEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(2023, 2023));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodePair(82010, 82010));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodePair(82011, 82011));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(82040, 82040));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(82041, 82041));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(82050, 82050));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(82051, 82051));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(82060, 82060));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(82061, 82061));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(82070, 82070));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(82071, 82071));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(82074, 82074));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(82075, 82075));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(82073, 82073));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(82072, 82072));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodePair(88000, 88000));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodePair(88002, 88002));
        interstitialEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(82317, -1));

        // Same layout as the interstitial table but with rewarded ids; it also holds events that
        // have no interstitial entry, such as AD_VISIBLE, AD_REWARDED and the availability-change
        // pair, which an interstitial manager therefore never logs.
        rewardedEvents.put(AdUnitEvent.INIT_STARTED, new EventCodePair(81312, -1));
        rewardedEvents.put(AdUnitEvent.INIT_ENDED, new EventCodePair(81313, -1));
        rewardedEvents.put(AdUnitEvent.SESSION_CAPPED, new EventCodePair(-1, 1401));
        rewardedEvents.put(AdUnitEvent.PLACEMENT_CAPPED, new EventCodePair(1400, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_REQUEST, new EventCodePair(1300, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_SUCCESS, new EventCodePair(1302, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_FAILED, new EventCodePair(1301, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_REQUEST_WATERFALL, new EventCodePair(1310, -1));
        rewardedEvents.put(AdUnitEvent.AUCTION_RESULT_WATERFALL, new EventCodePair(1311, -1));
        // INIT_SUCCESS and INIT_FAILED are present but -1 on both sides, so reporting them logs
        // nothing for either source type.
        rewardedEvents.put(AdUnitEvent.INIT_SUCCESS, new EventCodePair(-1, -1));
        rewardedEvents.put(AdUnitEvent.INIT_FAILED, new EventCodePair(-1, -1));
        rewardedEvents.put(AdUnitEvent.AD_VISIBLE, new EventCodePair(-1, 1206));
        rewardedEvents.put(AdUnitEvent.AD_OPENED, new EventCodePair(-1, 1005));
        rewardedEvents.put(AdUnitEvent.AD_CLOSED, new EventCodePair(-1, 1203));
        rewardedEvents.put(AdUnitEvent.AD_STARTED, new EventCodePair(-1, 1204));
        rewardedEvents.put(AdUnitEvent.AD_ENDED, new EventCodePair(-1, 1205));
        rewardedEvents.put(AdUnitEvent.AD_CLICKED, new EventCodePair(-1, 1006));
        rewardedEvents.put(AdUnitEvent.AD_REWARDED, new EventCodePair(-1, 1010));
        rewardedEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_TRUE, new EventCodePair(1111, 1207));
        rewardedEvents.put(AdUnitEvent.AD_AVAILABILITY_CHANGED_FALSE, new EventCodePair(1112, 1208));
        rewardedEvents.put(AdUnitEvent.LOAD_AD, new EventCodePair(1000, 1001));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_SUCCESS, new EventCodePair(1003, 1002));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_FAILED, new EventCodePair(-1, 1200));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_FAILED_WITH_REASON, new EventCodePair(1220, 1212));
        rewardedEvents.put(AdUnitEvent.LOAD_AD_NO_FILL, new EventCodePair(-1, 1213));
        rewardedEvents.put(AdUnitEvent.SHOW_AD, new EventCodePair(1100, 1201));
        rewardedEvents.put(AdUnitEvent.SHOW_AD_CHANCE, new EventCodePair(-1, 1209));
        rewardedEvents.put(AdUnitEvent.SHOW_AD_FAILED, new EventCodePair(1113, 1202));
        rewardedEvents.put(AdUnitEvent.AD_UNIT_CAPPED, new EventCodePair(1303, -1));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKEN, new EventCodePair(1320, 1020));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKENS_COMPLETED, new EventCodePair(1321, -1));
        rewardedEvents.put(AdUnitEvent.COLLECT_TOKENS_FAILED, new EventCodePair(1322, -1));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodePair(1021, 1021));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodePair(1022, 1022));
        rewardedEvents.put(AdUnitEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodePair(1023, 1023));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new EventCodePair(81010, 81010));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new EventCodePair(81011, 81011));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodePair(81040, 81040));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodePair(81041, 81041));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodePair(81050, 81050));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodePair(81051, 81051));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodePair(81060, 81060));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodePair(81061, 81061));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodePair(81070, 81070));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodePair(81071, 81071));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodePair(81074, 81074));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodePair(81075, 81075));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodePair(81073, 81073));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_LOAD_FAILED, new EventCodePair(81001, 81001));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_INTERNAL_ERROR, new EventCodePair(81072, 81072));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new EventCodePair(88000, 88000));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodePair(88001, 88001));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodePair(81318, 81318));
        rewardedEvents.put(AdUnitEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodePair(81317, -1));

        // Reporters are built only after both tables are filled, and each receives this manager;
        // release later drops these references.
        initReporter = new InitEventReporter(this);
        loadReporter = new LoadEventReporter(this);
        showReporter = new ShowEventReporter(this);
        auctionReporter = new AuctionEventReporter(this);
        errorReporter = new ErrorEventReporter(this);
        tokenReporter = new TokenEventReporter(this);
    }

    /**
     * Logs one event: the id comes from the tables, the params come from the provider and are then
     * overridden by data, and the timestamp is passed through unchanged. Example: with adUnit
     * INTERSTITIAL and a PROVIDER source, LOAD_AD_SUCCESS logs id 2003; the same call with
     * MEDIATION logs 2004.
     */
    public final void report(AdUnitEvent adUnitEvent, HashMap<String, Object> data, long timestamp) {

        int eventId = -1;
        EventCodePair eventCodePair;

        // A failure while resolving the id is printed and leaves eventId at -1, so the method then
        // returns without logging.
        try {

            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit)) {
                if (interstitialEvents.containsKey(adUnitEvent)) {
                    eventCodePair = interstitialEvents.get(adUnitEvent);
                    eventId = eventCodePair.getCode(adSourceType);
                }
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit)) {
                if (rewardedEvents.containsKey(adUnitEvent)) {
                    eventCodePair = rewardedEvents.get(adUnitEvent);
                    eventId = eventCodePair.getCode(adSourceType);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Covers three cases: an ad unit without a table, an event missing from its table, and a
        // -1 code in the pair.
        if (-1 == eventId) {
            return;
        }

        // A fresh map is built on each call, so neither the provider's map nor the caller's data
        // is modified.
        HashMap<String, Object> params = new HashMap<>();
        if (null != paramsProvider) {
            params.putAll(paramsProvider.getEventParams(adUnitEvent));
        }

        // Caller data is added after the provider params, so on a key clash the caller's value
        // wins; null or empty data leaves just the provider params.
        if ((data != null) && !data.isEmpty()) {
            params.putAll(data);
        }

        // The merged map becomes the JSON payload; with no provider and no data it is an empty
        // JSON object.
        EventData event = new EventData(eventId, timestamp, new JSONObject(params));
        eventSender.log(event);
    }

    /**
     * Drops the provider and the reporters; the sender and tables stay, so report still logs
     * afterwards, but only with the caller's data because the null check on paramsProvider skips
     * the provider step.
     */
    public final void release() {
        paramsProvider = null;
        showReporter = null;
        auctionReporter = null;
        initReporter = null;
        loadReporter = null;
        errorReporter = null;
        tokenReporter = null;
    }

    /**
     * Passed to EventCodePair.getCode; any value other than MEDIATION, null included, selects the
     * provider code.
     */
    public enum AdSourceType {
        MEDIATION,
        PROVIDER
    }

    // Event id sent at mediation level and at provider level; -1 means the event is not sent.
    public final class EventCodePair {

        public int mediationCode;
        public int providerCode;

        public EventCodePair(int mediationCode, int providerCode) {
            this.mediationCode = mediationCode;
            this.providerCode = providerCode;
        }

        /**
         * Example: for SHOW_AD in the rewarded table, MEDIATION gives 1100 and PROVIDER gives
         * 1201.
         */
        public final int getCode(AdSourceType adSourceType) {
            if (AdSourceType.MEDIATION.equals(adSourceType)) {
                return mediationCode;
            } else {
                return providerCode;
            }
        }
    }
}
