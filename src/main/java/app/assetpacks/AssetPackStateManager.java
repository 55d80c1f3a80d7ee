/*
 * Groups the context, the asset pack storage, the pack state store and the context holder into one
 * object. It only stores the references its constructor receives and adds no behavior of its own.
 */
package app.assetpacks;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackStorage;

public final class AssetPackStateManager {
    public final Context context;
    public final AssetPackStorage storage;
    public final PackStateStore stateStore;
    public final AssetPackContextHolder contextHolder;

    public AssetPackStateManager(Context context, AssetPackStorage storage, PackStateStore stateStore,
            AssetPackContextHolder contextHolder) {
        this.context = context;
        this.storage = storage;
        this.stateStore = stateStore;
        this.contextHolder = contextHolder;
    }
}
