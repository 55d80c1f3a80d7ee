/*
 * Forwards get() to delegate, which must be assigned before the first get(). Until then, get()
 * throws IllegalStateException.
 */
package core;

/** Stands in for a provider that is bound later, to close a cycle of the graph. */
public final class DelegateProvider implements Provider {

    public Provider delegate;

    @Override
    public Object get() {
        if (delegate == null) {
            throw new IllegalStateException();
        }
        return delegate.get();
    }
}
