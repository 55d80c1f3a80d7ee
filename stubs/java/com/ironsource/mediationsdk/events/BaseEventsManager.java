// Stand-in for the IronSource ad SDK (not served): its event sender; keeps the events instead of sending them.
package com.ironsource.mediationsdk.events;

import java.util.ArrayList;
import java.util.List;

public class BaseEventsManager {
    public final List<EventData> events = new ArrayList<>();

    public void log(EventData event) {
        events.add(event);
    }
}
