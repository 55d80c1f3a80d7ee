package app.oblanex;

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
