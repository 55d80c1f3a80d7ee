/*
 * Turns the app-level foreground and background transitions reported by ActivityTracker into
 * "resume" and "pause" analytics events, and measures each foreground stretch. A new session id is
 * drawn when the app returns after more than sessionTimeout milliseconds away. Events carry
 * AnalyticsCore's shared parameters and run on EventDispatcher's executor.
 */
package app.analytics;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.UUID;

public final class SessionManager implements ActivityTracker.LifecycleListener {

    public long pauseTime;
    public long resumeTime;

    public String sessionId;
    public long sessionTimeout;

    public long duration;


    public SessionManager() {
        pauseTime = 0;
        resumeTime = 0;
        sessionTimeout = 30000;
        duration = 0;
    }

    public static final class SessionHolder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    @Override
    public void onForeground(Activity activity) {
        Logger.logWarning("SessionManager onForeground: " + activity);
        if (pauseTime > 0) {
            // Example: paused at 100000 ms and foregrounded at 140000 ms gives a gap of 40000 >
            // 30000, so a new UUID replaces sessionId; a 20000 ms gap keeps it. This class assigns
            // sessionId only here.
            if (System.currentTimeMillis() - pauseTime > sessionTimeout) {
                sessionId = UUID.randomUUID().toString();
            }
            pauseTime = 0;
        }
        // Set only when zero, so a second foreground with no background in between keeps the
        // original start; onBackground resets it to 0.
        if (resumeTime == 0) {
            resumeTime = System.currentTimeMillis();
        }
        onEvent("resume", null);
    }

    @Override
    public void onBackground(Activity activity) {
        Logger.logWarning("SessionManager onBackground: " + activity);
        pauseTime = System.currentTimeMillis();
        // Example: resumed at 5000 ms and paused at 65000 ms sends "dur" = 60000.
        duration = pauseTime - resumeTime;
        resumeTime = 0;
        Logger.logWarning("SessionManager EVENT_PAUSE dur: " + duration);
        HashMap<String, Long> property = new HashMap<String, Long>();
        property.put("dur", duration);
        onEvent("pause", property);
    }

    private void onEvent(String eventCode, HashMap<String, Long> property) {
        AnalyticsCore sdk = AnalyticsCore.Holder.INSTANCE;
        // Nothing is sent while AnalyticsCore.commonParams is empty; such events are dropped, not
        // queued.
        if (!TextUtils.isEmpty(eventCode) && !sdk.commonParams.isEmpty()) {
            HashMap params = new HashMap<>();
            if (!sdk.globalProperties.isEmpty()) {
                params.putAll(sdk.globalProperties);
            }
            if (property != null) {
                // Added after the global properties, so "dur" overrides a global property of the
                // same name.
                params.putAll(property);
            }
            EventDispatcher dispatcher = EventDispatcher.getInstance();
            EventTask task = new EventTask("app", sdk.commonParams, params, eventCode);
            dispatcher.executor.execute(task);
        }
    }

}
