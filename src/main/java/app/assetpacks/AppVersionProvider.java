/*
 * Reads the app's own version code from the package manager on the first call and caches it for
 * later calls.
 */
package app.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;

import playcore.PlayLogger;

public final class AppVersionProvider {
    public static final PlayLogger logger = new PlayLogger("PackageStateCache");
    public final Context context;
    public int cachedVersionCode;

    public AppVersionProvider(Context context) {
        // -1 means "not read yet", and getVersionCode queries again while the value is still -1.
        cachedVersionCode = -1;
        this.context = context;
    }

    /**
     * Synchronized, so concurrent first callers cannot run the lookup and the write at the same
     * time.
     */
    public final synchronized int getVersionCode() {
        if (cachedVersionCode == -1) {
            try {
                String packageName = context.getPackageName();
                cachedVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                logger.logError("The current version of the app could not be retrieved");
            }
        }
        return cachedVersionCode;
    }
}
