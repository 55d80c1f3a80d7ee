/*
 * Any object with a get(), such as DoubleCheck.
 */
package core;

/** A value computed on the first get() and kept afterwards. */
public interface Lazy {

    Object get();
}
