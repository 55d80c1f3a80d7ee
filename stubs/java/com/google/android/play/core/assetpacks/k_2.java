// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): pack settings of the manager.
package com.google.android.play.core.assetpacks;

import common.AssetPackDependency;

public final class k_2 {
    public k_2(j_2 packData, c_2 storage, e_2 handler, AssetPackDependency dependency) {
    }
}
