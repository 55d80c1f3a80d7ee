/*
 * Each show method puts up its blocking warning only when three things hold. The stored flag under
 * _vpn or _root must equal "1", the device check must find a VPN or a sign of root, and no earlier
 * dialog of that kind may still be showing. The warning's only button closes the app.
 */
package app.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.lorbelio.road.R;

import java.io.File;

/** Warns and closes the app on a VPN or a rooted device, when the server's config ("1") turns the check on. */
public final class RootDetector {
    /**
     * Static, so a later call from any activity can see that a warning is already showing and does
     * not stack a second one.
     */
    public static Dialog vpnDialog, rootDialog;

    private RootDetector() {}

    public static void showVpnWarning(Activity activity) {
        // The flag is tested first, so while the check is off the network scan never runs.
        if ("1".equals(AppUtils.getPref(activity, "_vpn")) && isVpnActive(activity)
                && (vpnDialog == null || !vpnDialog.isShowing())) {
            vpnDialog = showWarning(activity, R.layout.vpn_dialog, R.id.vpn_btn);
        }
    }

    public static void showRootWarning(Activity activity) {
        if ("1".equals(AppUtils.getPref(activity, "_root")) && isRooted()
                && (rootDialog == null || !rootDialog.isShowing())) {
            rootDialog = showWarning(activity, R.layout.root_dialog, R.id.root_btn);
        }
    }

    public static boolean isVpnActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any network with VPN transport counts, even if it is not the default; a network whose
        // capabilities are null is skipped.
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) return true;
        }
        return false;
    }

    public static boolean isRooted() {
        // A build whose tags contain test-keys counts as rooted.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        // Looks for an su file in each of these four directories; if /system/xbin/su exists, for
        // example, the method returns true at that point.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) return true;
        }
        return false;
    }

    private static Dialog showWarning(final Activity activity, int layout, int button) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the button is the only way out of the dialog.
        dialog.setCancelable(false);
        dialog.findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the current
                // task that shares its affinity.
                activity.finishAffinity();
            }
        });
        dialog.show();
        return dialog;
    }
}
