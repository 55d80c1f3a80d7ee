/*
 * Wires the update object graph from a module whose payload must be a Context. A context provider
 * feeds the storage, update-service and fallback providers, which in turn feed the manager-impl
 * provider, and the result is exposed through updateManagerProvider. Each provider takes earlier
 * ones as constructor arguments, so the construction order cannot be rearranged.
 */
package app.update;

import inject.UpdateServiceProvider;
import core.DoubleCheck;
import core.Provider;
import support.FallbackManagerProvider;
import wiring.ManagerImplProvider;

public final class AppUpdateComponent {

    public final Provider updateManagerProvider;

    public AppUpdateComponent(
        BundleWrapper module) {
        ContextProvider contextProvider = new ContextProvider(module);

        // Kind 0 with a ContextProvider delegate makes ServiceProvider build a StorageUtils around
        // the context.
        Provider storageProvider = DoubleCheck.provider(new ServiceProvider(contextProvider, 0));

        Provider serviceProvider = DoubleCheck.provider(new UpdateServiceProvider(contextProvider, storageProvider));

        Provider fallbackProvider = DoubleCheck.provider(new FallbackManagerProvider(contextProvider));

        Provider managerImplProvider = DoubleCheck.provider(new ManagerImplProvider(serviceProvider, fallbackProvider, contextProvider));

        // Kind 0 makes ComponentProvider return the AppUpdateManagerImpl produced by
        // managerImplProvider.
        this.updateManagerProvider = DoubleCheck.provider(new ComponentProvider(managerImplProvider, 0));
    }
}
