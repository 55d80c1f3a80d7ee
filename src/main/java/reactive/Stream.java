/*
 * Declares an abstract generic class with no members; any behaviour comes from subclasses.
 */
package reactive;

public abstract class Stream<E> {}
