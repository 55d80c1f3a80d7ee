/*
 * Supplies one flag's value as an untyped Object on each call.
 */
package measurement;

/** Supplies the value of one measurement flag. */
public interface FlagSupplier {

    Object get();
}
