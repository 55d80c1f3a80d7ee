/*
 * Serves two bindings from one provider, chosen by kind. Kind 0 returns the provider's value
 * unchanged. Any other kind wraps the provider in DoubleCheck.lazy for a new ServiceClientHandler,
 * so the provider is not called during get().
 */
package app.assetpacks;

import com.google.android.play.core.assetpacks.ServiceClientHandler;

import core.DoubleCheck;
import core.Provider;

/**
 * Kind 0 yields the module context. Kind 1 builds ServiceClientHandler on the service client, which
 * is passed lazily because it is a DelegateProvider bound later.
 */
public final class SingleDependencyFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public SingleDependencyFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return provider.get();
        }
        return new ServiceClientHandler(DoubleCheck.lazy(provider));
    }
}
