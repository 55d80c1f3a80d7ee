/*
 * One log level's sink, taking a message with up to three arguments; the one-argument form puts
 * the argument first.
 */
package measurement;

/** One level of the measurement log. */
public interface LogChannel {

    void log(String message);

    void logWithArg(Object arg, String message);

    void logWithTwoArgs(String message, Object arg1, Object arg2);

    void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3);
}
