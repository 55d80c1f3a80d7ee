/*
 * Writes error and info messages to Android's log under a fixed tag. Each message is formatted
 * with its arguments first, and a pattern that doesn't fit its arguments throws
 * IllegalFormatException.
 */
package playcore;

import android.util.Log;

/** Logs under one tag; messages are String.format patterns. */
public class PlayLogger {

    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void logError(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void logInfo(String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public void logException(String format, Object[] args, Throwable throwable) {
        Log.e(tag, String.format(format, args), throwable);
    }
}
