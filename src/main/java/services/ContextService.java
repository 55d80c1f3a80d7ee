package services;

import android.content.Context;

/** The context-bound product of ServiceProvider's default kind. */
public final class ContextService {

    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
