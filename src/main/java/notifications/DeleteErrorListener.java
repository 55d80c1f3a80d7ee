/*
 * Handles a failed delete request in the notification list. Timeouts and lost connections show a
 * connection-error toast through the adapter's context. Every other error goes only to Volley's
 * debug log.
 */
package notifications;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.lorbelio.road.R;
import com.lorbelio.road.notification.NotificationAdapter;

import app.support.AppUtils;

public final class DeleteErrorListener implements Response.ErrorListener {
    public final NotificationAdapter adapter;

    public DeleteErrorListener(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only these two network failures reach the user; server errors stay silent.
        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
            AppUtils.showToast(adapter.context, adapter.context.getString(R.string.internet_connection_error));
        } else {
            VolleyLog.d("TAG", "Error: " + error.getMessage());
        }
    }
}
