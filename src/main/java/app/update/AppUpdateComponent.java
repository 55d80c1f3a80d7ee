package app.update;

import inject.UpdateServiceProvider;
import playcore.ProviderWrapper;
import playcore.ValueProvider;
import support.FallbackManagerProvider;
import wiring.ManagerImplProvider;

public final class AppUpdateComponent {

    public final ValueProvider updateManagerProvider;

    /**
     * Providers are built in dependency order: the context first, then storage, the update service
     * and the fallback, and finally the manager.
     */
    public AppUpdateComponent(
        BundleWrapper module) {
        ContextProvider contextProvider = new ContextProvider(module);

        ValueProvider storageProvider = ProviderWrapper.wrap(new ServiceProvider(contextProvider, 0));

        ValueProvider serviceProvider = ProviderWrapper.wrap(new UpdateServiceProvider(contextProvider, storageProvider));

        ValueProvider fallbackProvider = ProviderWrapper.wrap(new FallbackManagerProvider(contextProvider));

        ValueProvider a = ProviderWrapper.wrap(new ManagerImplProvider(serviceProvider, fallbackProvider, contextProvider));

        // Kind 0 makes ComponentProvider return the AppUpdateManagerImpl produced by a.
        this.updateManagerProvider = ProviderWrapper.wrap(new ComponentProvider(a, 0));
    }
}
