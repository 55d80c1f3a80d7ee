// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): a binding on the storage.
package com.google.android.play.core.assetpacks;

public final class StorageCallback {
    public StorageCallback(AssetPackStorage storage) {
    }
}
