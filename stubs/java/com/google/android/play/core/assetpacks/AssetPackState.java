// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the state of one pack.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
}
