/*
 * Returns its argument unchanged, or throws NullPointerException with a fixed message when it is
 * null.
 */
package util;

public final class Checks {

    private Checks() {
    }

    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
