/*
 * Copies one offer wall's JSON fields into public strings. optString turns a missing key into an
 * empty string rather than null, but o itself must not be null.
 */
package com.lorbelio.road.sdkoffers;

import org.json.JSONObject;

/** One offer wall of the offers screen. */
public class ModelList {
    public String title, subtitle, image, type, appKey, placement, openMode, usdRate;

    public ModelList(JSONObject o) {
        title = o.optString("title");
        subtitle = o.optString("subtitle");
        image = o.optString("image");
        type = o.optString("type");
        appKey = o.optString("app_key");
        placement = o.optString("placement");
        openMode = o.optString("open_mode");
        usdRate = o.optString("usd_rate");
    }
}
