/*
 * Static logging helpers that write under the tag "AOA", each gated by LogConfig.isEnabled().
 * Loading the class reads the system property debug.spinlog.enable through reflection into
 * debugEnabled.
 */
package app.analytics;

import android.util.Log;

import java.lang.reflect.Method;

import logging.LogConfig;

public final class Logger {

    public static boolean debugEnabled;

    static {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            // True only for the exact string "true"; a missing property yields the "" default, and
            // any reflection failure leaves the field false.
            debugEnabled = "true".equals((String) get.invoke(null, "debug.spinlog.enable", ""));
        } catch (Exception e) {
            Log.w("AOA", "get prop error: " + e.getMessage());
        }
    }

    public static void enableLogging() {
        LogConfig.isEnabled();
    }

    public static void logException(Throwable thr) {
        if (LogConfig.isEnabled()) {
            Log.e("AOA", Log.getStackTraceString(thr));
        }
    }

    public static void logWarning(String warning) {
        if (LogConfig.isEnabled()) {
            Log.w("AOA", warning);
        }
    }

    public static void logErrorMessage(String message) {
        if (LogConfig.isEnabled()) {
            Log.e("AOA", message);
        }
    }
}
