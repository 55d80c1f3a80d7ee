// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the asset pack manager.
package com.google.android.play.core.assetpacks;

import core.Lazy;

public final class h_2 {
    public h_2(j_2 packData, Lazy serviceClient, g_2 extractor, r_2 state, l_2 callback, m_2 executor, n_2 listener,
            o_2 service, k_2 config) {
    }
}
