package linking;

import app.assetpacks.ExtractionExecutor;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.o_2;
import core.DoubleCheck;
import core.Provider;

/**
 * Builds o_2. The service client is a DelegateProvider and is passed lazily.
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
        return new o_2((c_2) storageProvider.get(), DoubleCheck.lazy(serviceClientProvider),
                (j_2) packProvider.get(), auxiliaryProvider.get(), (ExtractionExecutor) executorProvider.get());
    }
}
