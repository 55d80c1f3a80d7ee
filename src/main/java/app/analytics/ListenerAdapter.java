/*
 * Implements AnalyticsCore.Listener and keeps the AnalyticsCore it was built with.
 */
package app.analytics;

public final class ListenerAdapter implements AnalyticsCore.Listener {
    public final AnalyticsCore core;

    public ListenerAdapter(AnalyticsCore core) {
        this.core = core;
    }
}
