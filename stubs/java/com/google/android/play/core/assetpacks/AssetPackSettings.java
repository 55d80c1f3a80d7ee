// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): pack settings of the manager.
package com.google.android.play.core.assetpacks;

import common.AssetPackDependency;

public final class AssetPackSettings {
    public AssetPackSettings(AssetPackData packData, AssetPackStorage storage, ServiceClientHandler handler,
            AssetPackDependency dependency) {
    }
}
