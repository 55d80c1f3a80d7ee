/*
 * Holds five bindings and builds a new AssetPackExtractor from them on each get(). The asset pack
 * component gives it the service client and session delegates while both are still unbound.
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackExtractor;
import com.google.android.play.core.assetpacks.AssetPackStorage;

import core.DelegateProvider;
import core.DoubleCheck;
import core.Lazy;
import core.Provider;

/**
 * Builds AssetPackExtractor from storage, executor and config, and passes the service client and
 * session bindings lazily.
 */
public final class ExtractionProviderFactory implements Provider {
    public final Provider storageProvider;
    public final Provider serviceClientProvider;
    public final Provider sessionProvider;
    public final Provider executorProvider;
    public final Provider configProvider;

    /**
     * The two lazy bindings are typed as DelegateProvider, which matches the placeholders the
     * component passes in.
     */
    public ExtractionProviderFactory(Provider storageProvider, DelegateProvider serviceClientProvider,
            DelegateProvider sessionProvider, Provider executorProvider, Provider configProvider) {
        this.storageProvider = storageProvider;
        this.serviceClientProvider = serviceClientProvider;
        this.sessionProvider = sessionProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        AssetPackStorage storage = (AssetPackStorage) storageProvider.get();
        // The Lazy wrappers defer get() on the delegates, so building the extractor does not
        // depend on when the component binds them.
        Lazy serviceClient = DoubleCheck.lazy(serviceClientProvider);
        Lazy session = DoubleCheck.lazy(sessionProvider);
        // Each cast throws ClassCastException if the component wires a binding of another type.
        // The argument order must follow the AssetPackExtractor constructor.
        ExtractionExecutor executor = (ExtractionExecutor) executorProvider.get();
        ExtractionConfig config = (ExtractionConfig) configProvider.get();

        return new AssetPackExtractor(storage, serviceClient, session, executor, config);
    }
}
