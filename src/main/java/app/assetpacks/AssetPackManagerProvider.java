package app.assetpacks;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackExtractor;
import com.google.android.play.core.assetpacks.AssetPackManagerImpl;
import com.google.android.play.core.assetpacks.AssetPackSettings;
import com.google.android.play.core.assetpacks.PackListener;
import com.google.android.play.core.assetpacks.PackModuleService;
import com.google.android.play.core.assetpacks.PackTaskExecutor;
import com.google.android.play.core.assetpacks.StorageCallback;
import com.google.android.play.core.assetpacks.StorageState;

import core.DelegateProvider;
import core.DoubleCheck;
import core.Lazy;
import core.Provider;

/**
 * Builds AssetPackManagerImpl from nine bindings. Only the service client binding is passed lazily;
 * the others are resolved when get() runs.
 */
public final class AssetPackManagerProvider implements Provider {

    public final Provider packProvider;
    public final Provider serviceClientProvider;
    public final Provider extractionProvider;
    public final Provider stateProvider;
    public final Provider callbackProvider;
    public final Provider executorProvider;
    public final Provider listenerProvider;
    public final Provider serviceProvider;
    public final Provider configProvider;

    public AssetPackManagerProvider(Provider pack, DelegateProvider serviceClient, Provider extraction, Provider state,
            Provider callback, Provider executor, Provider listener, Provider service, Provider packManagerConfig) {

        packProvider = pack;
        serviceClientProvider = serviceClient;
        extractionProvider = extraction;
        stateProvider = state;
        callbackProvider = callback;
        executorProvider = executor;
        listenerProvider = listener;
        serviceProvider = service;
        configProvider = packManagerConfig;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if the component wires a binding of the wrong type.
        // The argument order must follow the AssetPackManagerImpl constructor.
        AssetPackData packData = (AssetPackData) packProvider.get();
        // Lazy because the service client binding is a DelegateProvider that is bound after this
        // factory is created in the component.
        Lazy serviceClient = DoubleCheck.lazy(serviceClientProvider);
        AssetPackExtractor extraction = (AssetPackExtractor) extractionProvider.get();
        StorageState state = (StorageState) stateProvider.get();

        StorageCallback callback = (StorageCallback) callbackProvider.get();
        PackTaskExecutor executor = (PackTaskExecutor) executorProvider.get();
        PackListener listener = (PackListener) listenerProvider.get();
        PackModuleService service = (PackModuleService) serviceProvider.get();
        // This AssetPackSettings comes from ProviderFactory with kind 1.
        AssetPackSettings config = (AssetPackSettings) configProvider.get();
        return new AssetPackManagerImpl(packData, serviceClient, extraction, state, callback, executor, listener,
                service, config);
    }
}
