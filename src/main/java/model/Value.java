/*
 * Declares an empty model class with no fields or behaviour.
 */
package model;

public class Value {}
