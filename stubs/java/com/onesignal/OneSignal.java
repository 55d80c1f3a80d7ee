// Stand-in for the OneSignal push SDK (not served): keeps what the app sets; no push service is reached.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public static LOG_LEVEL logLevel, visualLevel;
    public static Context context;
    public static String appId, externalUserId, email, smsNumber;

    private OneSignal() {}

    public static void setLogLevel(LOG_LEVEL logcat, LOG_LEVEL visual) {
        logLevel = logcat;
        visualLevel = visual;
    }

    public static void initWithContext(Context c) {
        context = c;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void promptForPushNotifications(boolean fallbackToSettings, Object handler) {
    }

    /**
     * Only the id is kept and the handler is never called, whereas OneSignal reports the result to
     * it.
     */
    public static void setExternalUserId(String id, String authHash, Object handler) {
        externalUserId = id;
    }

    public static void setEmail(String address, String authHash, Object handler) {
        email = address;
    }

    public static void setSMSNumber(String number, String authHash, Object handler) {
        smsNumber = number;
    }
}
