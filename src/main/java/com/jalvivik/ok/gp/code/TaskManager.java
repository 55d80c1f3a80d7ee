/*
 * Singleton set of activities that have been created and not yet destroyed. Lifecycle callbacks
 * add an activity on create and remove it on destroy, and AppInitializer also adds its caller
 * directly. Every access to the set holds the instance lock.
 */
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;

/** Keeps the app's live activities. */
public final class TaskManager implements Application.ActivityLifecycleCallbacks {
    private static final TaskManager INSTANCE = new TaskManager();
    private final HashSet<Activity> activities = new HashSet<>();

    private TaskManager() {}

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    /** A snapshot of the live activities. */
    public synchronized HashSet<Activity> getLiveActivities() {
        // Copied under the lock, so callers can iterate while other calls add or remove
        // activities.
        return new HashSet<>(activities);
    }

    synchronized void add(Activity activity) {
        // The HashSet ignores the second add when both AppInitializer and onActivityCreated report
        // the same activity.
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
