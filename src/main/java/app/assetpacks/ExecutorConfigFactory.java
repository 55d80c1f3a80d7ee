/*
 * Builds a new three-element list on every get() call: the context, the extraction executor and
 * the extraction config, in that order, for the service client factory.
 */
package app.assetpacks;

import java.util.Arrays;

import core.Provider;

/**
 * Pairs the context with the extraction executor and config for the service client.
 */
public final class ExecutorConfigFactory implements Provider {
    public final Provider contextProvider;
    public final Provider executorProvider;
    public final Provider configProvider;

    public ExecutorConfigFactory(Provider context, Provider executor, Provider config) {
        this.contextProvider = context;
        this.executorProvider = executor;
        this.configProvider = config;
    }

    @Override
    public Object get() {
        // The casts check the types while the list is built, so a miswired provider fails here and
        // not later where the list is read.
        return Arrays.asList(contextProvider.get(), (ExtractionExecutor) executorProvider.get(),
                (ExtractionConfig) configProvider.get());
    }
}
