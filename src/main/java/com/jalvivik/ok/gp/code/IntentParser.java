/*
 * Reads the referrer query parameter out of an intent's data URI.
 */
package com.jalvivik.ok.gp.code;

import android.content.Intent;
import android.net.Uri;

public final class IntentParser {
    private IntentParser() {}

    /** The page URL of a hisp://open?referrer=<url-encoded URL> link, or null. */
    public static String parseReferrer(Intent intent) {
        Uri data = intent.getData();
        // Uri.getQueryParameter throws on opaque URIs such as mailto:, so those return null
        // instead; the value comes back already decoded.
        return data == null || !data.isHierarchical() ? null : data.getQueryParameter("referrer");
    }
}
