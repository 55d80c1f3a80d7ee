/*
 * On a successful delete, shows the server's message field as a toast through the adapter's
 * context; a missing field gives an empty toast text.
 */
package notifications;

import com.android.volley.Response;
import com.lorbelio.road.notification.NotificationAdapter;

import org.json.JSONObject;

import app.support.AppUtils;

public final class DeleteResponseListener implements Response.Listener<JSONObject> {
    public final NotificationAdapter adapter;

    public DeleteResponseListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        AppUtils.showToast(adapter.context, response.optString("message"));
    }
}
