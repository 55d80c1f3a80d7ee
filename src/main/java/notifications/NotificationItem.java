/*
 * Builds one notification from a JSON object; missing keys become empty strings through optString.
 */
package notifications;

import org.json.JSONObject;

public class NotificationItem {
    public String id, title, body, date;

    public NotificationItem(JSONObject o) {
        id = o.optString("id");
        title = o.optString("title");
        body = o.optString("body");
        date = o.optString("date");
    }
}
