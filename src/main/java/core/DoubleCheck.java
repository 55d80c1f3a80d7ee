package core;

/** Memoizes a provider: the first get() resolves it, later calls return the same value. */
public final class DoubleCheck implements Provider, Lazy {

    /**
     * A private sentinel, so a provider that returns null still counts as resolved and is not
     * called again.
     */
    private static final Object UNSET = new Object();

    private volatile Provider provider;
    private volatile Object instance = UNSET;

    private DoubleCheck(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // The first check reads without a lock, so once the value is set, calls never take the
        // lock.
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    // The provider is released after its single use, so it can be garbage
                    // collected.
                    provider = null;
                }
            }
        }
        return result;
    }

    public static Provider provider(Provider delegate) {
        // A DoubleCheck is returned as it is, so wrapping twice adds no second layer.
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
    }

    public static Lazy lazy(Provider delegate) {
        // Anything that is already Lazy is returned as it is.
        return delegate instanceof Lazy ? (Lazy) delegate : new DoubleCheck(delegate);
    }
}
