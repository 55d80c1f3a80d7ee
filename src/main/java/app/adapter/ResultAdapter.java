/*
 * Abstract Stream of E that keeps the StreamSource of T it was constructed with.
 */
package app.adapter;

import reactive.Stream;
import reactive.StreamSource;

public abstract class ResultAdapter<T, E>
        extends Stream<E> {

    public final StreamSource<T> delegate;

    public ResultAdapter(StreamSource<T> delegate) {
        this.delegate = delegate;
    }
}
