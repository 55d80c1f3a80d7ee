// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the asset pack manager.
package com.google.android.play.core.assetpacks;

import core.Lazy;

public final class AssetPackManagerImpl {
    public AssetPackManagerImpl(AssetPackData packData, Lazy serviceClient, AssetPackExtractor extractor,
            StorageState state, StorageCallback callback, PackTaskExecutor executor, PackListener listener,
            PackModuleService service, AssetPackSettings config) {
    }
}
