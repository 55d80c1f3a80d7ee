/*
 * getPlacements hands out the live map, not a copy, so callers add and read entries directly;
 * iteration follows insertion order.
 */
package com.jalvivik.ok.gp.code;

import java.util.LinkedHashMap;
import java.util.Map;

/** The placements of the app key, by id; filled by OkSpin.initSDK. */
public class PlacementRegistry {
    private final Map<String, PlacementInfo> placements = new LinkedHashMap<>();

    public Map<String, PlacementInfo> getPlacements() {
        return placements;
    }
}
