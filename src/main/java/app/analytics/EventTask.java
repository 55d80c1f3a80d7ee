/*
 * Bundles an event's type, code and two param maps into a Runnable, so the event can be queued on
 * the dispatcher's executor and forwarded to EventCollector.send on that thread.
 */
package app.analytics;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One event of a type ("app") and code ("resume", "pause"), with its params and the common params,
 * handed to the event collector when run.
 */
public final class EventTask implements Runnable {

    public final String type;
    public final ConcurrentHashMap commonParams;
    public final HashMap params;
    public final String eventCode;

    public EventTask(String type, ConcurrentHashMap commonParams, HashMap params, String eventCode) {
        this.type = type;
        this.commonParams = commonParams;
        this.params = params;
        this.eventCode = eventCode;
    }

    @Override
    public void run() {
        // Passes the whole task, and the collector reads the fields itself; the maps are the
        // caller's own references, not copies.
        EventCollector.send(this);
    }
}
