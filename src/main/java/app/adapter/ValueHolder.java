/*
 * SingleValue subclass whose final value field is always null.
 */
package app.adapter;

import reactive.SingleValue;

public final class ValueHolder<T>
        extends SingleValue<T> {

    public final T value = null;
}
