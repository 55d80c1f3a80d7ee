/*
 * Mutable width and height pair; both fields start at zero.
 */
package app.analytics;

public final class Size {

    public int width;
    public int height;

    public Size(){}
}
