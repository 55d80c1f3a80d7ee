/*
 * Static helpers that open links and apps for offer steps. Those built on start() check that an
 * activity will take the intent before starting it, and report the result as a boolean instead of
 * throwing. openLink starts the intent directly and ignores ActivityNotFoundException.
 */
package launch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;

/** Opens the links and apps of offer steps. */
public final class AppLauncher {
    private AppLauncher() {
    }

    /** An android-app:// link; false when no activity takes it. */
    public static boolean openIntentUri(Context context, String link) throws URISyntaxException {
        // A malformed link throws URISyntaxException to the caller rather than returning false.
        return start(context, Intent.parseUri(link, Intent.URI_ANDROID_APP_SCHEME));
    }

    public static boolean isInstalled(Context context, String pkg) {
        // Empty or null names are false without asking the PackageManager.
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean launchApp(Context context, String pkg) {
        // Apps with no launcher activity give a null intent here, and the method returns false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets a Context that is not an Activity start the app.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** A Play details link, in the Play Store app when there is one, else as the web link. */
    public static boolean openGooglePlay(Context context, String link) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + Uri.parse(link).getEncodedQuery()))
                .setPackage("com.android.vending");
        // The web link is tried only when no store activity resolves, because || stops at the
        // first true.
        return start(context, market) || start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void openLink(Context context, String link) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            // nothing on the device opens this link
        }
    }

    private static boolean start(Context context, Intent intent) {
        // Resolving first avoids ActivityNotFoundException and turns "no handler" into false.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
