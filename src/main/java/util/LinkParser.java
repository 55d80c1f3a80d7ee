/*
 * Reads a package name from a link's scheme and host.
 */
package util;

import android.net.Uri;

/** The app package named by an offer step's link. */
public final class LinkParser {
    private LinkParser() {
    }

    /** The host of an android-app:// link, else null. */
    public static String getPackageName(String link) {
        Uri uri = Uri.parse(link);
        if ("android-app".equals(uri.getScheme())) {
            return uri.getHost();
        }
        return null;
    }
}
