/*
 * Reads the usage-stats app-op for this app's own uid and package, rather than checking a manifest
 * permission.
 */
package stats;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Usage access, which the usage watch of type-3 steps needs. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts, so MODE_DEFAULT and MODE_IGNORED both give false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
