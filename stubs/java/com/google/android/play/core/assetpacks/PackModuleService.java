// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a module binding of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class PackModuleService {
    public PackModuleService(AssetPackStorage storage, Lazy serviceClient, AssetPackData packData, Object auxiliary,
            ExtractionExecutor executor) {
    }
}
