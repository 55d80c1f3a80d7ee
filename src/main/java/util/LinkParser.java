package util;

import android.net.Uri;

/** The app package named by an offer step's link. */
public final class LinkParser {
    private LinkParser() {
    }

    /** The host of an android-app:// link, the id of a Play details link, else null. */
    public static String getPackageName(String link) {
        Uri uri = Uri.parse(link);
        if ("android-app".equals(uri.getScheme())) {
            return uri.getHost();
        }
        if (link.startsWith("https://play.google.com/store/apps/details?")) {
            return uri.getQueryParameter("id");
        }
        return null;
    }
}
