/*
 * Reports initialization start and end events through the inherited sendEvent, each with its own
 * parameter map.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

public final class InitEventReporter extends reporting.BaseEventReporter {

    public InitEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }

    public final void sendInitEnded(long duration) {
        HashMap<String, Object> initializationDurationParams = new HashMap<>();
        initializationDurationParams.put("duration", duration);
        sendEvent(AdUnitEvent.INIT_ENDED, initializationDurationParams);
    }

    public final void sendInitStarted(String appKey, String userId) {
        HashMap<String, Object> initStartedParams = new HashMap<>();
        // The two values are joined with a pipe: appKey "abc" and userId "u1" give "abc|u1", and a
        // null value becomes the text "null".
        initStartedParams.put("ext1", appKey + "|" + userId);
        sendEvent(AdUnitEvent.INIT_STARTED, initStartedParams);
    }

}
