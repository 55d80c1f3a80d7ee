/*
 * A single-method lookup from an AdUnitEvent to a map of parameters keyed by name.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

/**
 * Gives the base params of an event; the caller's data goes on top of them. Never returns null.
 */
public interface EventParamsProvider {
    Map<String, Object> getEventParams(AdUnitEvent event);
}
