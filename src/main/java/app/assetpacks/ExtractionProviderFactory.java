package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackExtractor;
import com.google.android.play.core.assetpacks.AssetPackStorage;

import core.DelegateProvider;
import core.DoubleCheck;
import core.Lazy;
import core.Provider;

/**
 * Builds AssetPackExtractor from storage, executor and config, and passes the session and callback bindings
 * lazily.
 */
public final class ExtractionProviderFactory implements Provider {
    public final Provider packProvider;
    public final Provider sessionProvider;
    public final Provider callbackProvider;
    public final Provider executorProvider;
    public final Provider configProvider;

    public ExtractionProviderFactory(Provider packProvider, DelegateProvider sessionProvider,
            DelegateProvider callbackProvider, Provider executorProvider, Provider configProvider) {
        this.packProvider = packProvider;
        this.sessionProvider = sessionProvider;
        this.callbackProvider = callbackProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        AssetPackStorage storage = (AssetPackStorage) packProvider.get();
        // Wrapped lazily because both are DelegateProviders that the component binds only after
        // creating this factory. They are resolved on first use, not here.
        Lazy session = DoubleCheck.lazy(sessionProvider);
        Lazy callback = DoubleCheck.lazy(callbackProvider);
        ExtractionExecutor executor = (ExtractionExecutor) executorProvider.get();
        ExtractionConfig config = (ExtractionConfig) configProvider.get();

        return new AssetPackExtractor(storage, session, callback, executor, config);
    }
}
