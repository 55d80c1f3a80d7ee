/*
 * Adds nothing to reporting.BaseEventReporter; it only passes the AdUnitEventManager to its
 * constructor.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class ErrorEventReporter extends reporting.BaseEventReporter {

    public ErrorEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }
}
