/*
 * Declares a generic interface with no methods, usable only as a type marker.
 */
package reactive;

public interface StreamSource<T> {}
