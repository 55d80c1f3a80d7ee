// Stand-in for a Play Core asset delivery class built on the asset-pack storage (com.google.android.play:asset-delivery, not used).
package com.google.android.play.core.assetpacks;

public final class l_2 {

    public final c_2 storage;

    public l_2(c_2 storage) {
        this.storage = storage;
    }
}
