/*
 * Builds one of two objects depending on kind: an AssetPackStateManager for kind 0, or
 * AssetPackSettings otherwise. Both come from four provider slots whose expected types differ by
 * branch. The asset pack component creates one instance of each kind, and its arguments must match
 * the casts of the chosen branch.
 */
package app.assetpacks;

import android.content.Context;

import app.update.ContextProvider;

import com.google.android.play.core.assetpacks.AssetPackData;
import com.google.android.play.core.assetpacks.AssetPackSettings;
import com.google.android.play.core.assetpacks.AssetPackStorage;
import com.google.android.play.core.assetpacks.ServiceClientHandler;

import common.AssetPackDependency;
import core.Provider;

public final class ProviderFactory implements Provider {

    /**
     * kind is fixed at construction, so a given instance always builds the same type.
     */
    public final int kind;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;

    public ProviderFactory(Provider first, Provider second, Provider third, Provider fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        // Kind 0 builds the state manager. Any other value builds AssetPackSettings, so unknown kinds
        // fall into that branch.
        switch (this.kind) {
            case 0: {
                // For kind 0, first must be a ContextProvider or this cast throws. Only its context
                // is read; first.get() is not called.
                Context appContext = (Context) ((ContextProvider) this.first).bundleWrapper.payload;

                // second, third and fourth are resolved on every get(). They must yield storage, a
                // PackStateStore and an AssetPackContextHolder, or the casts throw.
                AssetPackStorage storage = (AssetPackStorage) second.get();
                PackStateStore stateStore = (PackStateStore) third.get();
                AssetPackContextHolder contextHolder = (AssetPackContextHolder) fourth.get();

                return new AssetPackStateManager(appContext, storage, stateStore, contextHolder);
            }
            default: {
                // Here first is resolved through get(), so any provider of AssetPackData fits,
                // unlike the ContextProvider that kind 0 requires.
                AssetPackData packData = (AssetPackData) first.get();
                AssetPackStorage storage = (AssetPackStorage) second.get();
                ServiceClientHandler handler = (ServiceClientHandler) third.get();

                AssetPackDependency dependency = (AssetPackDependency) fourth.get();

                return new AssetPackSettings(packData, storage, handler, dependency);
            }
        }
    }
}
