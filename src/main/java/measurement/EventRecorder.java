/*
 * Records one event with origin, parameters, two flags and a time in milliseconds.
 */
package measurement;

import android.os.Bundle;

/** Records an analytics event. */
public interface EventRecorder {

    void recordEvent(String origin, String name, Bundle params, boolean immediate, boolean userEvent,
            long timestampMillis);
}
