package app.assetpacks;

import android.content.Context;

import com.google.android.play.core.assetpacks.c_2;

public final class AssetPackStateManager {
    public final Context context;
    public final c_2 storage;
    public final PackStateStore stateStore;
    public final AssetPackContextHolder contextHolder;

    public AssetPackStateManager(Context context, c_2 storage, PackStateStore stateStore,
            AssetPackContextHolder contextHolder) {
        this.context = context;
        this.storage = storage;
        this.stateStore = stateStore;
        this.contextHolder = contextHolder;
    }
}
