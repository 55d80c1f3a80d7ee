package app.oblanex;

import android.content.Context;

/** Holds the context of the asset-pack graph. */
public final class AssetPackContextHolder {

    public final Context context;

    public AssetPackContextHolder(Context context) {
        this.context = context;
    }
}
