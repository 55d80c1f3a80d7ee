/*
 * Builds a fresh, mutable single-entry map, the shape of the data map sendEvent takes, so callers
 * can add further pairs.
 */
package reporting;

import java.util.HashMap;

public final class EventParams {

    /** A new map holding the one pair. */
    public static HashMap<String, Object> of(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
