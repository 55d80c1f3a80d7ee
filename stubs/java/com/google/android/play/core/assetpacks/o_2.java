// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a module binding of the manager.
package com.google.android.play.core.assetpacks;

import app.assetpacks.ExtractionExecutor;
import core.Lazy;

public final class o_2 {
    public o_2(c_2 storage, Lazy serviceClient, j_2 packData, Object auxiliary, ExtractionExecutor executor) {
    }
}
