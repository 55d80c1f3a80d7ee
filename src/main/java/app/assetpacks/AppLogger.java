/*
 * One PlayLogger, tagged AssetPackManager, shared by the asset pack classes.
 */
package app.assetpacks;

import playcore.PlayLogger;

public final class AppLogger {
    public static final PlayLogger logger = new PlayLogger("AssetPackManager");
}
