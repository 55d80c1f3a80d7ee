/*
 * Makes a new AssetPackServiceClient on every get() call from three provider values. Only the
 * context is cast; the executor config and the session dependency go through as untyped objects,
 * built by ExecutorConfigFactory and by CompositeFactory kind 0. Nothing here is lazy, so all
 * three providers must be bound when get() runs.
 */
package app.assetpacks;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackServiceClient;

import core.Provider;

/**
 * Builds the asset-module service client from the context, the executor config and the session
 * dependency.
 */
public final class ServiceClientFactory implements Provider {
    public final Provider contextProvider;
    public final Provider executorConfigProvider;
    public final Provider sessionDependencyProvider;

    public ServiceClientFactory(Provider context, Provider executorConfig, Provider sessionDependency) {
        this.contextProvider = context;
        this.executorConfigProvider = executorConfig;
        this.sessionDependencyProvider = sessionDependency;
    }

    @Override
    public Object get() {
        return new AssetPackServiceClient((Context) contextProvider.get(), executorConfigProvider.get(),
                sessionDependencyProvider.get());
    }
}
