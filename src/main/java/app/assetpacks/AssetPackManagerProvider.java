package app.assetpacks;

import com.google.android.play.core.assetpacks.g_2;
import com.google.android.play.core.assetpacks.h_2;
import com.google.android.play.core.assetpacks.j_2;
import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l_2;
import com.google.android.play.core.assetpacks.m_2;
import com.google.android.play.core.assetpacks.n_2;
import com.google.android.play.core.assetpacks.o_2;
import com.google.android.play.core.assetpacks.r_2;

import core.DelegateProvider;
import core.DoubleCheck;
import core.Lazy;
import core.Provider;

/**
 * Builds h_2 from nine bindings. Only the session binding is passed lazily; the others are
 * resolved when get() runs.
 */
public final class AssetPackManagerProvider implements Provider {

    public final Provider packProvider;
    public final Provider sessionProvider;
    public final Provider extractionProvider;
    public final Provider stateProvider;
    public final Provider callbackProvider;
    public final Provider executorProvider;
    public final Provider listenerProvider;
    public final Provider serviceProvider;
    public final Provider configProvider;

    public AssetPackManagerProvider(Provider pack, DelegateProvider session, Provider extraction, Provider state,
            Provider callback, Provider executor, Provider listener, Provider service, Provider packManagerConfig) {

        packProvider = pack;
        sessionProvider = session;
        extractionProvider = extraction;
        stateProvider = state;
        callbackProvider = callback;
        executorProvider = executor;
        listenerProvider = listener;
        serviceProvider = service;
        configProvider = packManagerConfig;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if the component wires a binding of the wrong type.
        // The argument order must follow the h_2 constructor.
        j_2 packData = (j_2) packProvider.get();
        // Lazy because the session binding is a DelegateProvider that is bound after this factory
        // is created in the component.
        Lazy providedSession = DoubleCheck.lazy(sessionProvider);
        g_2 extraction = (g_2) extractionProvider.get();
        r_2 state = (r_2) stateProvider.get();

        l_2 callback = (l_2) callbackProvider.get();
        m_2 executor = (m_2) executorProvider.get();
        n_2 listener = (n_2) listenerProvider.get();
        o_2 service = (o_2) serviceProvider.get();
        // This k_2 comes from ProviderFactory with kind 1.
        k_2 config = (k_2) configProvider.get();
        return new h_2(packData, providedSession, extraction, state, callback, executor, listener, service, config);
    }
}
