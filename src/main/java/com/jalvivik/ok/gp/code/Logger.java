/*
 * Logs under one tag: d writes only after setDebug(true), while e always writes.
 */
package com.jalvivik.ok.gp.code;

import android.util.Log;

public final class Logger {
    private static final String TAG = "OkSpin";
    private static boolean debug;

    private Logger() {}

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void d(String msg) {
        if (debug) Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
