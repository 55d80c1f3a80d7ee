/*
 * Wraps a single int kind in an immutable value passed along as a marker.
 */
package lockfree;

/** A kind marker (SdkUtils hands kind 8 to FieldPatcher; kinds 3 and 5 sit in its constants). */
public final class LockFreeSymbols {

    public final int kind;

    public LockFreeSymbols(int kind) {
        this.kind = kind;
    }
}
