/*
 * Holds two thread-safe maps that the analytics classes share, reached through the single
 * Holder.INSTANCE.
 */
package app.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kit's shared state: the common params sent with every event and the global properties merged
 * into each event's params.
 */
public final class AnalyticsCore {

    public final ConcurrentHashMap<String, Object> commonParams = new ConcurrentHashMap<String, Object>();
    public final Map<String, Object> globalProperties = new ConcurrentHashMap<String, Object>();

    public interface Listener {
    }

    /**
     * The nested holder creates the instance only when Holder is first used, and class
     * initialization makes that happen exactly once.
     */
    public static final class Holder {
        public static final AnalyticsCore INSTANCE = new AnalyticsCore();
    }
}
