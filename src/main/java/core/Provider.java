/*
 * The shared get() that the factories here implement and DoubleCheck wraps.
 */
package core;

/** Supplies one value of an object graph. */
public interface Provider {

    Object get();
}
