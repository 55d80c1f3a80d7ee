package com.jalvivik.ok.gp.code;

/** One offer-wall placement as the init call returns it. */
public class PlacementInfo {
    private final String id;
    private final String url;
    private final boolean available;

    public PlacementInfo(String id, String url, boolean available) {
        this.id = id;
        this.url = url;
        this.available = available;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAvailable() {
        return available;
    }
}
