/*
 * Handles the JSON reply of the notification request. With a true "status", the "message" string
 * is stored under the notification counter preference and shown in the activity's header text.
 * With a false status, the message is shown as a long toast. Missing keys throw JSONException,
 * which is only printed and leaves the header unchanged.
 */
package app.ui.callback;

import android.widget.Toast;

import app.support.AppUtils;

import com.android.volley.Response;
import com.lorbelio.road.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationResponseListener implements Response.Listener {

    public final MainActivity activity;

    public NotificationResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        jsonObject.toString();
        try {
            boolean status = jsonObject.getBoolean("status");
            if (status) {

                /** Save the notification message and show it in the header */
                AppUtils.savePref(activity.context, "notification_counter", jsonObject.getString("message"));

                activity.headerText.setText(jsonObject.getString("message"));
            } else {
                Toast.makeText(activity.context, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
