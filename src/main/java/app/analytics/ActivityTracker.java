/*
 * Detects when the app as a whole moves between foreground and background from activity lifecycle
 * callbacks, and tells each registered listener about every transition. It keeps the live
 * activities ordered with the most recently touched one first. It counts started activities, with
 * a second counter so that a stop and restart caused by a configuration change is not taken for a
 * background transition. A shared instance is exposed as instance.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.LogConfig;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker instance = new ActivityTracker();

    public interface LifecycleListener {
        void onForeground(Activity activity);
        void onBackground(Activity activity);
    }

    /**
     * The head is the activity most recently created, started or resumed; onActivityDestroyed
     * removes entries.
     */
    public final LinkedList<Activity> activities;
    /**
     * Copy-on-write list: dispatch iterates a snapshot, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<LifecycleListener> listeners;
    public int startedCount;
    /**
     * Never positive: each stop during a configuration change lowers it, and the next start raises
     * it back toward zero instead of raising startedCount.
     */
    public int configChangeCount;
    public boolean inBackground;

    public ActivityTracker() {
        activities = new LinkedList<Activity>();
        listeners = new CopyOnWriteArrayList<LifecycleListener>();
        startedCount = 0;
        configChangeCount = 0;
        inBackground = false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        // The first activity created while none are tracked counts as a foreground transition. It
        // clears the background flag, so the resume that follows does not fire it again.
        if (activities.size() == 0) {
            inBackground = false;
            dispatch(activity, true);
        }
        touchActivity(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        touchActivity(activity);
        if (inBackground) {
            inBackground = false;
            dispatch(activity, true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A start while in the background does not move the activity to the head; the resume that
        // follows does.
        if (!inBackground) {
            touchActivity(activity);
        }
        // a negative count means a restart after a configuration change is pending
        if (configChangeCount < 0) {
            ++configChangeCount;
        } else {
            ++startedCount;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChangeCount--;
        } else {
            startedCount--;
            // Using <= rather than == means a stop that drives the count below zero still reports
            // background.
            if (startedCount <= 0) {
                inBackground = true;
                dispatch(activity, false);
            }
        }
    }

    public void dispatch(Activity activity, boolean foreground) {
        boolean debugEnabled = Logger.debugEnabled;
        LogConfig.isEnabled();
        // Listeners run synchronously on the calling thread, in list order.
        if (listeners.isEmpty()) {
            return;
        }
        for (LifecycleListener listener : listeners) {
            if (foreground) {
                listener.onForeground(activity);
            } else {
                listener.onBackground(activity);
            }
        }
    }

    public void touchActivity(Activity activity) {
        // Matching uses equals; an activity already at the head leaves the list unchanged.
        // Otherwise it is moved or inserted there, and each contains or remove walks the list.
        if (!activities.contains(activity)) {
            activities.addFirst(activity);
        } else if (!activities.getFirst().equals(activity)) {
            activities.remove(activity);
            activities.addFirst(activity);
        }
    }

}
