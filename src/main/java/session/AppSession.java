/*
 * One eagerly created instance, reached through getInstance, whose public fields other classes
 * read directly: context for preferences and usage stats, appKey and userId for request bodies;
 * nothing here synchronizes them.
 */
package session;

import android.content.Context;

/**
 * What the Youmi offer wall keeps for the running app: the application context and app key (from
 * init), the wall's config from the server, and the user who opened the wall.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();
    public Context context;
    public String appKey;
    public String userId;
    public String coinUnit = "";
    public boolean nativeOpenEnabled;

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }
}
