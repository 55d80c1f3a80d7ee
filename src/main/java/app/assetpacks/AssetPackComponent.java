/*
 * Wires the asset pack object graph by hand from one BundleWrapper module. Each binding is a
 * factory wrapped by DoubleCheck.provider, and earlier bindings are passed into later ones. Two
 * bindings, the service client and the session, are needed by factories created before they can be
 * built themselves. Each of these starts as an empty DelegateProvider, is handed to those
 * factories, and is bound once its real provider exists. Only stateManagerProvider is exposed as a
 * field.
 */
package app.assetpacks;

import app.update.BundleWrapper;
import app.update.ComponentProvider;
import app.update.ContextProvider;
import app.update.ServiceProvider;
import assembly.ExtractionConfigFactory;
import binding.StorageDataFactory;
import composition.PairedFactory;
import core.DelegateProvider;
import core.DoubleCheck;
import core.Provider;
import linking.ModuleFactory;
import providers.AssetPackConstantBindings;
import providers.ConstantProviders;

public final class AssetPackComponent {

    public final Provider stateManagerProvider;

    public AssetPackComponent(BundleWrapper module) {
        // Several factories take this ContextProvider directly. ProviderFactory kind 0 also reads
        // the context from its bundleWrapper.payload instead of calling get().
        ContextProvider contextModule = new ContextProvider(module);
        Provider contextDependency = DoubleCheck.provider(new ComponentProvider(contextModule, 3));
        // Storage feeds nearly every later binding, so it is built before the other bindings.
        Provider storageProvider = DoubleCheck.provider(new StorageProviderFactory(contextModule, contextDependency, 0));
        Provider extractionExecutorProvider = DoubleCheck.provider(ConstantProviders.EXECUTOR);
        Provider dependencyProvider = DoubleCheck.provider(ConstantProviders.DEPENDENCY);
        Provider configProvider = DoubleCheck.provider(
                new ExtractionConfigFactory(storageProvider, contextDependency, dependencyProvider));
        Provider executorConfigProvider = DoubleCheck.provider(
                new ExecutorConfigFactory(contextModule, extractionExecutorProvider, configProvider));
        Provider contextModuleProvider = DoubleCheck.provider(new SingleDependencyFactory(contextModule, 0));
        // Created empty because StorageDataFactory, ExtractionProviderFactory and others need the
        // service client before serviceClientProvider can be built further down. That provider
        // itself depends on sessionDependencyProvider.
        DelegateProvider serviceClientDelegate = new DelegateProvider();
        Provider auxiliaryProvider = DoubleCheck.provider(AssetPackConstantBindings.AUXILIARY);
        Provider packProvider = DoubleCheck.provider(
                new StorageDataFactory(storageProvider, serviceClientDelegate, extractionExecutorProvider, auxiliaryProvider));
        // Placeholder for the session. ExtractionProviderFactory takes it now, but
        // PackSessionFactory, which backs it, needs managerProvider, and managerProvider needs
        // extractionProvider. So the real provider can only be set afterwards.
        DelegateProvider sessionDelegate = new DelegateProvider();
        // ExtractionProviderFactory wraps both delegates in DoubleCheck.lazy inside get(), so they
        // are not resolved while that get() runs.
        Provider extractionProvider = DoubleCheck.provider(
                new ExtractionProviderFactory(storageProvider, serviceClientDelegate, sessionDelegate,
                        extractionExecutorProvider, configProvider));
        Provider stateProvider = DoubleCheck.provider(new ServiceProvider(storageProvider, 1));
        Provider callbackProvider = DoubleCheck.provider(new ComponentProvider(storageProvider, 2));
        Provider taskExecutorProvider = DoubleCheck.provider(
                new CompositeFactory(storageProvider, serviceClientDelegate, packProvider, auxiliaryProvider,
                        extractionExecutorProvider, dependencyProvider, configProvider, 1));
        Provider listenerProvider = DoubleCheck.provider(new PairedFactory(2, storageProvider, serviceClientDelegate));
        Provider serviceProvider = DoubleCheck.provider(
                new ModuleFactory(storageProvider, serviceClientDelegate, packProvider, auxiliaryProvider,
                        extractionExecutorProvider));
        Provider packHandlerProvider = DoubleCheck.provider(new SingleDependencyFactory(serviceClientDelegate, 1));
        // Kind 1 selects the AssetPackSettings branch, taking pack data, storage, handler and
        // dependency in that order.
        Provider managerConfigProvider = DoubleCheck.provider(
                new ProviderFactory(packProvider, storageProvider, packHandlerProvider, dependencyProvider, 1));
        // AssetPackManagerProvider receives serviceClientDelegate but passes it on only as a Lazy.
        // The other eight bindings are resolved when it builds.
        Provider managerProvider = DoubleCheck.provider(
                new AssetPackManagerProvider(packProvider, serviceClientDelegate, extractionProvider, stateProvider,
                        callbackProvider, taskExecutorProvider, listenerProvider, serviceProvider,
                        managerConfigProvider));
        Provider supplementaryProvider = DoubleCheck.provider(AssetPackConstantBindings.SUPPLEMENTARY);
        Provider statelessProvider = DoubleCheck.provider(StatelessFactory.INSTANCE);
        Provider sessionProvider = DoubleCheck.provider(
                new PackSessionFactory(contextModule, packProvider, managerProvider, serviceClientDelegate,
                        extractionExecutorProvider, supplementaryProvider, auxiliaryProvider, statelessProvider,
                        configProvider));
        // each delegate may be bound only once
        if (sessionDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Factories created above hold sessionDelegate, so this assignment must happen before any
        // of them resolves the session.
        sessionDelegate.delegate = sessionProvider;
        Provider sessionDependencyProvider = DoubleCheck.provider(
                new CompositeFactory(contextModuleProvider, sessionDelegate, extractionExecutorProvider, contextModule,
                        contextDependency, auxiliaryProvider, configProvider, 0));
        Provider serviceClientProvider = DoubleCheck.provider(
                new ServiceClientFactory(contextModule, executorConfigProvider, sessionDependencyProvider));
        if (serviceClientDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // serviceClientProvider depends on sessionDependencyProvider, which holds sessionDelegate.
        // So the session delegate is bound first, as it is above.
        serviceClientDelegate.delegate = serviceClientProvider;
        Provider contextBoundProvider = DoubleCheck.provider(new ServiceProvider(contextModule, 2));
        // Created after both delegates are bound. It takes both of them along with most of the
        // shared bindings.
        Provider packStateStoreProvider = DoubleCheck.provider(
                new PackStateStoreFactory(storageProvider, serviceClientDelegate, sessionDelegate, contextBoundProvider,
                        packProvider, extractionExecutorProvider, supplementaryProvider, auxiliaryProvider,
                        dependencyProvider, configProvider));
        DoubleCheck.provider(new StorageProviderFactory(packStateStoreProvider, contextModule, 1));
        // packConfigProvider and packStateStoreProvider become the fourth and third arguments of
        // the state manager. ProviderFactory casts them to AssetPackContextHolder and
        // PackStateStore.
        Provider packConfigProvider = DoubleCheck.provider(new ComponentProvider(contextModule, 1));
        // Kind 0 selects the state manager branch, so the first argument must be the
        // ContextProvider.
        this.stateManagerProvider = DoubleCheck.provider(
                new ProviderFactory(contextModule, storageProvider, packStateStoreProvider, packConfigProvider, 0));
    }
}
