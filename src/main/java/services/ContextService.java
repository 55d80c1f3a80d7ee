/*
 * Holds one Android Context, set at construction and never replaced, for code that reads it.
 */
package services;

import android.content.Context;

/**
 * The module context bound for the pack state store.
 */
public final class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
