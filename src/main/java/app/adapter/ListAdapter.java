/*
 * Final generic subclass of OptionalValue that adds no members.
 */
package app.adapter;

import reactive.OptionalValue;

public final class ListAdapter<E>
        extends OptionalValue<E> {}
