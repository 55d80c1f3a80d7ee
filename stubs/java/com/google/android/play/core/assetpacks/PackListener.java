// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a listener binding of the manager.
package com.google.android.play.core.assetpacks;

import core.Lazy;

public final class PackListener {
    public PackListener(AssetPackStorage storage, Lazy serviceClient) {
    }
}
