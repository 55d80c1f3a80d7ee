/*
 * Opens the kit's private SharedPreferences file once, when the Store constant is first used, so
 * Utils.getApplication() must be ready by then.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import app.update.Utils;

/**
 * The kit's persisted values (FirstOpenTime, UUID).
 */
public final class Preferences {

    public enum Store {
        INSTANCE;

        public final SharedPreferences preferences = Utils.getApplication().getSharedPreferences("aoa_sdk", Context.MODE_PRIVATE);
    }
}
