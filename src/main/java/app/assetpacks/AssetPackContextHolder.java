/*
 * Carries one Context as its own type; AssetPackStateManager receives it next to the plain
 * context.
 */
package app.assetpacks;

import android.content.Context;

/**
 * Holds the module context for the asset pack state manager.
 */
public final class AssetPackContextHolder {
    public final Context context;

    public AssetPackContextHolder(Context context) {
        this.context = context;
    }
}
