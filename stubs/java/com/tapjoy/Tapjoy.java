// Stand-in for the Tapjoy ad SDK (not served): no ad network is reachable here, so connecting fails.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {
    private Tapjoy() {}

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        listener.onConnectFailure();
        return false;
    }

    public static TJPlacement getPlacement(String name) {
        return new TJPlacement(name);
    }
}
