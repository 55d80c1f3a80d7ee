/*
 * Supplies the session binding as a list of its nine inputs, read from the providers on every
 * get() call. The context, pack data, manager, executor, three untyped values and config are
 * fetched at once. The service client is wrapped in DoubleCheck.lazy, so its provider may still be
 * unbound here, as long as nothing reads that Lazy before it is bound.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackManagerImpl;

import java.util.Arrays;

import core.DoubleCheck;
import core.Provider;

/**
 * Builds the session binding. The service client is a DelegateProvider and is passed lazily.
 */
public final class PackSessionFactory implements Provider {
    public final Provider contextProvider;
    public final Provider packProvider;
    public final Provider managerProvider;
    public final Provider serviceClientProvider;
    public final Provider executorProvider;
    public final Provider supplementaryProvider;
    public final Provider auxiliaryProvider;
    public final Provider statelessProvider;
    public final Provider configProvider;

    public PackSessionFactory(Provider context, Provider pack, Provider manager, Provider serviceClient,
            Provider executor, Provider supplementary, Provider auxiliary, Provider stateless, Provider config) {
        this.contextProvider = context;
        this.packProvider = pack;
        this.managerProvider = manager;
        this.serviceClientProvider = serviceClient;
        this.executorProvider = executor;
        this.supplementaryProvider = supplementary;
        this.auxiliaryProvider = auxiliary;
        this.statelessProvider = stateless;
        this.configProvider = config;
    }

    @Override
    public Object get() {
        // List order fixes each input's position: counting from 0, the lazy client is element 3
        // and the config is element 8, so readers of the list depend on this order.
        return Arrays.asList(contextProvider.get(), (AssetPackData) packProvider.get(),
                (AssetPackManagerImpl) managerProvider.get(), DoubleCheck.lazy(serviceClientProvider),
                (ExtractionExecutor) executorProvider.get(),
                supplementaryProvider.get(), auxiliaryProvider.get(), statelessProvider.get(),
                (ExtractionConfig) configProvider.get());
    }
}
