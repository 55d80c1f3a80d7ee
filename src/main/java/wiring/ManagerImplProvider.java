/*
 * Builds a new AppUpdateManagerImpl on every get, from the products of the service and context
 * providers.
 */
package wiring;

import android.content.Context;

import app.update.AppUpdateManagerImpl;
import app.update.ContextProvider;
import app.update.UpdateServiceClient;
import core.Provider;

/** Provides the update manager implementation. */
public final class ManagerImplProvider implements Provider {

    public final Provider service;
    public final Provider fallback;
    public final ContextProvider context;

    public ManagerImplProvider(Provider service, Provider fallback, ContextProvider context) {
        this.service = service;
        this.fallback = fallback;
        this.context = context;
    }

    @Override
    public Object get() {
        // The casts assume the service provider yields an UpdateServiceClient and the context
        // provider a Context; any other type throws ClassCastException.
        return new AppUpdateManagerImpl((UpdateServiceClient) service.get(), (Context) context.get());
    }
}
