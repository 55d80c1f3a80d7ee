package app.update;

import android.content.Context;

import com.google.android.play.core.assetpacks.StorageState;

import core.Provider;
import services.ContextService;
import util.Checks;

public final class ServiceProvider implements Provider {

    public final Provider provider;
    public final int kind;

    @Override
    public final Object get() {
        // Kind 0 needs a ContextProvider delegate, kind 1 one that yields an AssetPackStorage, and any
        // other kind one that yields a Context.
        switch (kind) {
            case 0:
                // Reads the wrapper's payload directly instead of calling the provider's get().
                Context appContext = (Context) ((ContextProvider) this.provider).bundleWrapper.payload;

                Checks.notNull(appContext);
                return new StorageUtils(appContext);
            case 1:
                return new StorageState((com.google.android.play.core.assetpacks.AssetPackStorage) this.provider.get());
        }
        return new ContextService((Context) this.provider.get());
    }

    public ServiceProvider(Provider delegate, int kind) {
        this.kind = kind;
        this.provider = delegate;
    }
}
