package android.support.v4.media;

import java.util.HashMap;

public final class a_2 {

    /** A new map holding the one pair. */
    public static HashMap<String, Object> g(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
