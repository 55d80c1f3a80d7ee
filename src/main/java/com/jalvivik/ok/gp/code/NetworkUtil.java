/*
 * Passes the connectivity check straight to AppUtils.isNetworkConnected.
 */
package com.jalvivik.ok.gp.code;

import android.content.Context;

import app.support.AppUtils;

public final class NetworkUtil {
    private NetworkUtil() {}

    public static boolean isConnected(Context context) {
        return AppUtils.isNetworkConnected(context);
    }
}
