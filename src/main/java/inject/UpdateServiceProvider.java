/*
 * Builds a new UpdateServiceClient on every get() from the Context and StorageUtils that its two
 * providers supply. Nothing is cached, so sharing one client needs a DoubleCheck wrapper.
 */
package inject;

import android.content.Context;

import app.update.ContextProvider;
import app.update.StorageUtils;
import app.update.UpdateServiceClient;
import core.Provider;

/** Provides the update-service client. */
public final class UpdateServiceProvider implements Provider {

    public final ContextProvider context;
    public final Provider storage;

    public UpdateServiceProvider(ContextProvider context, Provider storage) {
        this.context = context;
        this.storage = storage;
    }

    @Override
    public Object get() {
        return new UpdateServiceClient((Context) context.get(), (StorageUtils) storage.get());
    }
}
