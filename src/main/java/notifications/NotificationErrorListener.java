/*
 * Logs a failed notifications request to Volley's debug log and tells the user nothing.
 */
package notifications;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public final class NotificationErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("TAG", "Error: " + error.getMessage());
    }
}
