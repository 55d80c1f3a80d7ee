/*
 * Returns a new, distinct Object on every get() call, while the enum keeps a single shared
 * factory.
 */
package app.assetpacks;

import core.Provider;

/**
 * Binding without inputs or state.
 */
public enum StatelessFactory implements Provider {
    INSTANCE;

    @Override
    public Object get() {
        return new Object();
    }
}
