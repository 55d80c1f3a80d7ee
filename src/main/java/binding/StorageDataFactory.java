/*
 * Assembles an AssetPackData from four providers at each get(). Storage, executor and the fourth
 * value are fetched right away, while the service-client provider is wrapped by DoubleCheck.lazy
 * and only asked when that wrapper is used.
 */
package binding;

import app.assetpacks.ExtractionExecutor;
import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import core.DoubleCheck;
import core.Provider;

/**
 * Builds AssetPackData. The service client is a DelegateProvider and is passed lazily.
 */
public final class StorageDataFactory implements Provider {
    public final Provider storageProvider;
    public final Provider serviceClientProvider;
    public final Provider executorProvider;
    public final Provider auxiliaryProvider;

    public StorageDataFactory(Provider storage, Provider serviceClient, Provider executor, Provider auxiliary) {
        this.storageProvider = storage;
        this.serviceClientProvider = serviceClient;
        this.executorProvider = executor;
        this.auxiliaryProvider = auxiliary;
    }

    @Override
    public Object get() {
        // The fourth argument goes in uncast, so any type auxiliaryProvider returns is accepted;
        // the storage and executor casts throw ClassCastException on a wrong type.
        return new AssetPackData((AssetPackStorage) storageProvider.get(), DoubleCheck.lazy(serviceClientProvider),
                (ExtractionExecutor) executorProvider.get(), auxiliaryProvider.get());
    }
}
