// Stand-in for Play Core asset delivery's asset-pack storage (com.google.android.play:asset-delivery, not used).
package com.google.android.play.core.assetpacks;

import android.content.Context;

import app.oblanex.AppVersionProvider;

public final class c_2 {

    public final Context context;
    public final AppVersionProvider versionProvider;

    public c_2(Context context, AppVersionProvider versionProvider) {
        this.context = context;
        this.versionProvider = versionProvider;
    }
}
