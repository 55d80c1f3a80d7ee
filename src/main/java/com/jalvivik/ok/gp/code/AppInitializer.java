/*
 * Singleton that hooks TaskManager into an Application's lifecycle callbacks and records the
 * calling activity.
 */
package com.jalvivik.ok.gp.code;

import android.app.Activity;
import android.app.Application;

/** Starts the activity bookkeeping from the first SDK screen, which may be the first screen of the process. */
public final class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();
    private Application application;

    private AppInitializer() {}

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity) {
        Application app = activity.getApplication();
        // Compared by reference under the lock, so repeated calls from the same Application
        // register TaskManager only once.
        if (app != application) {
            application = app;
            app.registerActivityLifecycleCallbacks(TaskManager.getInstance());
        }
        // its own creation was reported before it could register
        TaskManager.getInstance().add(activity);
    }
}
