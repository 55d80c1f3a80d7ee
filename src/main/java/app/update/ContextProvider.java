/*
 * Supplies the application Context held as the payload of a BundleWrapper, passing it through
 * Checks.notNull; any other payload type fails the cast.
 */
package app.update;

import android.content.Context;

import core.Provider;
import util.Checks;

public final class ContextProvider implements Provider {

    public final BundleWrapper bundleWrapper;

    @Override
    public final Object get() {
        Context appContext = (Context) bundleWrapper.payload;
        Checks.notNull(appContext);
        return appContext;
    }

    public ContextProvider(BundleWrapper module) {
        this.bundleWrapper = module;
    }
}
