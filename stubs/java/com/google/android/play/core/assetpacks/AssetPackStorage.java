// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the asset pack storage.
package com.google.android.play.core.assetpacks;

import android.content.Context;

import app.assetpacks.AppVersionProvider;

public final class AssetPackStorage {
    public AssetPackStorage(Context context, AppVersionProvider versionProvider) {
    }
}
