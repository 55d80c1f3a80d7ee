/*
 * Builds one of four objects from a single delegate provider, chosen by kind: the update manager
 * for 0, an asset pack context holder for 1, a storage callback around the delegate's
 * AssetPackStorage for 2, and an app version provider for any other kind.
 */
package app.update;

import android.content.Context;

import app.assetpacks.AppVersionProvider;
import app.assetpacks.AssetPackContextHolder;

import core.Provider;
import util.Checks;

public final class ComponentProvider implements Provider {

    public final int kind;

    public final Provider provider;

    @Override
    public final Object get() {
        switch (kind) {
            // Kinds 0 and 2 call the delegate's get() each time this get() runs.
            case 0:
                {
                    AppUpdateManagerImpl manager = (AppUpdateManagerImpl) provider.get();
                    Checks.notNull(manager);
                    return manager;
                }
            case 1:
                {
                    // Kinds 1 and 3 require the delegate to be a ContextProvider and never call its
                    // get().
                    return new AssetPackContextHolder((Context) ((ContextProvider) provider).bundleWrapper.payload);
                }
            case 2:
                {
                    return new com.google.android.play.core.assetpacks.StorageCallback(
                        (com.google.android.play.core.assetpacks.AssetPackStorage) provider.get());
                }
            // Any kind other than 0, 1 or 2 lands here, so it also needs a ContextProvider
            // delegate.
            default:
                {
                    return new AppVersionProvider((Context) ((ContextProvider) provider).bundleWrapper.payload);
                }
        }
    }

    public ComponentProvider(Provider delegate, int kind) {
        this.kind = kind;
        this.provider = delegate;
    }
}
