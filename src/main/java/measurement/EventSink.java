/*
 * Accepts an event's parameters from a named origin, with no timestamp.
 */
package measurement;

import android.os.Bundle;

/** Takes an analytics event from an origin. */
public interface EventSink {

    void logEvent(String origin, Bundle params);
}
