/*
 * Final subclass of Completion that declares type parameter T and adds no members.
 */
package app.adapter;

import reactive.Completion;

public final class TaskAdapter<T>
        extends Completion {}
