/*
 * Creates a new PackStateStore on each get() call. Eight dependencies are pulled from their
 * providers at that moment and cast to the store's parameter types. The service client and session
 * providers are not called here: DoubleCheck.lazy wraps each one and defers the call until the
 * store's Lazy is first read. Any caching across calls comes from whatever wraps this factory.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackStorage;

import common.AssetPackDependency;
import core.DoubleCheck;
import core.Provider;
import services.ContextService;

/**
 * Builds the PackStateStore. The service client and the session are DelegateProviders and are
 * passed lazily.
 */
public final class PackStateStoreFactory implements Provider {
    public final Provider storageProvider;
    public final Provider serviceClientProvider;
    public final Provider sessionProvider;
    public final Provider contextServiceProvider;
    public final Provider packProvider;
    public final Provider executorProvider;
    public final Provider supplementaryProvider;
    public final Provider auxiliaryProvider;
    public final Provider dependencyProvider;
    public final Provider configProvider;

    public PackStateStoreFactory(Provider storage, Provider serviceClient, Provider session, Provider contextService,
            Provider pack, Provider executor, Provider supplementary, Provider auxiliary, Provider dependency,
            Provider config) {
        this.storageProvider = storage;
        this.serviceClientProvider = serviceClient;
        this.sessionProvider = session;
        this.contextServiceProvider = contextService;
        this.packProvider = pack;
        this.executorProvider = executor;
        this.supplementaryProvider = supplementary;
        this.auxiliaryProvider = auxiliary;
        this.dependencyProvider = dependency;
        this.configProvider = config;
    }

    @Override
    public Object get() {
        // The argument order must match PackStateStore's constructor, with the two lazies second
        // and third. A miswired typed provider shows up here as a ClassCastException, but the two
        // Object inputs are not checked.
        return new PackStateStore((AssetPackStorage) storageProvider.get(), DoubleCheck.lazy(serviceClientProvider),
                DoubleCheck.lazy(sessionProvider), (ContextService) contextServiceProvider.get(),
                (AssetPackData) packProvider.get(), (ExtractionExecutor) executorProvider.get(),
                supplementaryProvider.get(), auxiliaryProvider.get(), (AssetPackDependency) dependencyProvider.get(),
                (ExtractionConfig) configProvider.get());
    }
}
