/*
 * Base for ad unit reporters: subclasses call sendEvent, which forwards an event and its data map
 * to the shared manager with a timestamp taken at the moment of the call, not when the event
 * happened.
 */
package reporting;

import com.ironsource.mediationsdk.adunit.events.AdUnitEvent;
import com.ironsource.mediationsdk.adunit.events.AdUnitEventManager;

import java.util.HashMap;

/**
 * Base of the ad unit reporters: hands each event and its data to the manager, stamped now.
 */
public class BaseEventReporter {

    protected final AdUnitEventManager adUnitEventManager;

    public BaseEventReporter(AdUnitEventManager adUnitEventManager) {
        this.adUnitEventManager = adUnitEventManager;
    }

    protected void sendEvent(AdUnitEvent event, HashMap<String, Object> data) {
        adUnitEventManager.report(event, data, System.currentTimeMillis());
    }
}
