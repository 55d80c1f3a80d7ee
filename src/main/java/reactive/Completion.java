/*
 * Declares an empty class with no fields or methods.
 */
package reactive;

public class Completion {}
