/*
 * Provider whose get forwards to the context provider on every call, so it yields whatever that
 * provider returns at that moment.
 */
package support;

import app.update.ContextProvider;
import core.Provider;

/** The fallback slot of the update graph; nothing reads its product, which is the module context. */
public final class FallbackManagerProvider implements Provider {

    public final ContextProvider context;

    public FallbackManagerProvider(ContextProvider context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context.get();
    }
}
