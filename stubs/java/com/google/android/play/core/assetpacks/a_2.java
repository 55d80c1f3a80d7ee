// Stand-in for Play Core asset delivery's asset-pack service client (com.google.android.play:asset-delivery, not used).
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import playcore.PlayLogger;
import playcore.ServiceConnector;

public final class a_2 {

    public static PlayLogger g = new PlayLogger("AssetPackServiceImpl");

    /** The package name sent with every call. */
    public String a;

    /** The main connection and the keep-alive connection; null while nothing binds them. */
    public ServiceConnector d;
    public ServiceConnector e;

    /** The version bundle sent with every call. */
    public static Bundle a() {
        Bundle versions = new Bundle();
        versions.putInt("playcore_version_code", 11004);
        return versions;
    }
}
