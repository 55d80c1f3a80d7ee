/*
 * Declares an empty generic class whose type parameter E is not used.
 */
package reactive;

public class OptionalValue<E> {}
