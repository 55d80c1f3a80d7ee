/*
 * Adds nothing to reporting.BaseEventReporter; it only passes the AdUnitEventManager to its
 * constructor.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class LoadEventReporter extends reporting.BaseEventReporter {

    public LoadEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }
}
