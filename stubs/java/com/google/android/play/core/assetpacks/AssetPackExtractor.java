// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the extractor.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionConfig;
import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class AssetPackExtractor {
    public AssetPackExtractor(AssetPackStorage storage, Lazy serviceClient, Lazy session, ExtractionExecutor executor,
            ExtractionConfig config) {
    }
}
