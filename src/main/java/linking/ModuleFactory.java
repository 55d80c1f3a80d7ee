/*
 * Builds a new PackModuleService on every get() from five providers. Storage, pack data, the
 * untyped auxiliary object and the executor are resolved during the call. The service client is
 * passed through DoubleCheck.lazy, so it is resolved only when the service first uses it.
 */
package linking;

import app.assetpacks.ExtractionExecutor;
import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.PackModuleService;
import core.DoubleCheck;
import core.Provider;

/**
 * Builds PackModuleService. The service client is a DelegateProvider and is passed lazily.
 */
public final class ModuleFactory implements Provider {
    public final Provider storageProvider;
    public final Provider serviceClientProvider;
    public final Provider packProvider;
    public final Provider auxiliaryProvider;
    public final Provider executorProvider;

    public ModuleFactory(Provider storage, Provider serviceClient, Provider pack, Provider auxiliary,
            Provider executor) {
        this.storageProvider = storage;
        this.serviceClientProvider = serviceClient;
        this.packProvider = pack;
        this.auxiliaryProvider = auxiliary;
        this.executorProvider = executor;
    }

    @Override
    public Object get() {
        // A DelegateProvider throws until its delegate is set. Deferring it through lazy lets this
        // get() succeed even before that binding is made.
        return new PackModuleService((AssetPackStorage) storageProvider.get(), DoubleCheck.lazy(serviceClientProvider),
                (AssetPackData) packProvider.get(), auxiliaryProvider.get(),
                (ExtractionExecutor) executorProvider.get());
    }
}
