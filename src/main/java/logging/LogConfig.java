/*
 * Holds one global logging flag; volatile so every thread sees a change.
 */
package logging;

/**
 * The analytics kit's log switch: Logger and the kit's own checks log only while it is on. Off by
 * default.
 */
public final class LogConfig {

    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
