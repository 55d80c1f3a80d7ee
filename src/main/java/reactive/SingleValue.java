/*
 * Declares an empty generic class parameterised by T, with no members.
 */
package reactive;

public class SingleValue<T> {}
