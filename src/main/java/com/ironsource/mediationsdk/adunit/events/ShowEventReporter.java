/*
 * Adds nothing to reporting.BaseEventReporter; it only passes the AdUnitEventManager to its
 * constructor.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class ShowEventReporter extends reporting.BaseEventReporter {

    public ShowEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }
}
