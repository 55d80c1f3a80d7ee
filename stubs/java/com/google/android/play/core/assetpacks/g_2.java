// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the extractor.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionConfig;
import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class g_2 {
    public g_2(c_2 storage, Lazy serviceClient, Lazy session, ExtractionExecutor executor, ExtractionConfig config) {
    }
}
