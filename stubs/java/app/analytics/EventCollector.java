// Stand-in for the analytics SDK's event-collection server (an ad-tech service): keeps each event it gets.
package app.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventCollector {

    public static final List<EventTask> received = new CopyOnWriteArrayList<EventTask>();

    public static void send(EventTask event) {
        received.add(event);
    }
}
