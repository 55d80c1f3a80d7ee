// Stand-in for the IronSource ad SDK (not served): one event as handed to a sender.
package com.ironsource.mediationsdk.events;

import org.json.JSONObject;

public final class EventData {
    public final int eventId;
    public final long timestamp;
    public final JSONObject params;

    public EventData(int eventId, long timestamp, JSONObject params) {
        this.eventId = eventId;
        this.timestamp = timestamp;
        this.params = params;
    }
}
