// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a task binding of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionConfig;
import app.assetpacks.ExtractionExecutor;
import common.AssetPackDependency;
import core.Lazy;

public final class PackTaskExecutor {
    public PackTaskExecutor(AssetPackStorage storage, Lazy serviceClient, AssetPackData packData, Object auxiliary,
            ExtractionExecutor executor, AssetPackDependency dependency, ExtractionConfig config) {
    }
}
