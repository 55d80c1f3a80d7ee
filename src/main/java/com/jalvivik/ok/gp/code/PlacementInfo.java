/*
 * Immutable pair of a page URL and an availability flag, both set once in the constructor.
 */
package com.jalvivik.ok.gp.code;

/** One offer-wall placement as the init call returns it. */
public class PlacementInfo {
    private final String url;
    private final boolean available;

    public PlacementInfo(String url, boolean available) {
        this.url = url;
        this.available = available;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAvailable() {
        return available;
    }
}
