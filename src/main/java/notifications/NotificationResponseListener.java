/*
 * Handles the notifications request's JSON answer: it hides the page's progress bar, then either
 * appends rows or shows the server's message.
 */
package notifications;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.lorbelio.road.notification.NotificationPage;

import org.json.JSONException;
import org.json.JSONObject;

/** Fills the notifications list from the server's rows "0", "1", ... */
public final class NotificationResponseListener implements Response.Listener<JSONObject> {
    public final NotificationPage page;

    public NotificationResponseListener(NotificationPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Hidden first, so the bar disappears even when parsing fails.
        page.progressBar.setVisibility(View.GONE);
        try {
            if (response.getBoolean("status")) {
                // Reads keys until the first missing index, so "0" and "2" without "1" yields only
                // row 0; rows are appended to the existing list.
                for (int i = 0; response.has(String.valueOf(i)); i++) {
                    page.notifications.add(new NotificationItem(response.getJSONObject(String.valueOf(i))));
                }
                page.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(page, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing status or message key, or a row that is not an object, ends here with a
            // stack trace. Rows added before that stay in the list, but no refresh is triggered.
            e.printStackTrace();
        }
    }
}
