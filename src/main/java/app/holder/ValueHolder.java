/*
 * Wraps one Value in a final field that only the constructor assigns.
 */
package app.holder;

import model.Value;

public final class ValueHolder {
    public final Value value;

    public ValueHolder(Value value) {
        this.value = value;
    }
}
