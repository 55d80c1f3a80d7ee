// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): pack data of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class j_2 {
    public j_2(c_2 storage, Lazy serviceClient, ExtractionExecutor executor, Object auxiliary) {
    }
}
