/*
 * Adds nothing to reporting.BaseEventReporter; it only passes the AdUnitEventManager to its
 * constructor.
 */
package com.ironsource.mediationsdk.adunit.events;

public final class TokenEventReporter extends reporting.BaseEventReporter {

    public TokenEventReporter(AdUnitEventManager adUnitEventManager) {
        super(adUnitEventManager);
    }
}
