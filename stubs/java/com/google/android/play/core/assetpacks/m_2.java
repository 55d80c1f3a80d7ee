// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a task binding of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionConfig;
import app.assetpacks.ExtractionExecutor;
import common.AssetPackDependency;
import core.Lazy;

public final class m_2 {
    public m_2(c_2 storage, Lazy serviceClient, j_2 packData, Object auxiliary, ExtractionExecutor executor,
            AssetPackDependency dependency, ExtractionConfig config) {
    }
}
