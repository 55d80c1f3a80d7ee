// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): pack data of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class AssetPackData {
    public AssetPackData(AssetPackStorage storage, Lazy serviceClient, ExtractionExecutor executor, Object auxiliary) {
    }
}
