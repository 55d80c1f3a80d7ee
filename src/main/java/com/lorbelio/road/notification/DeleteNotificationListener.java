/*
 * Handles a tap on a notification row's delete button. It first removes the tapped item from the
 * adapter's shared list and tells the RecyclerView, then posts a delete request to the server
 * through the app's Volley queue. The row disappears without waiting for the server's reply, and
 * the reply and error listeners are handed the same adapter.
 */
package com.lorbelio.road.notification;

import android.view.View;

import com.lorbelio.road.App;

import notifications.DeleteErrorListener;
import notifications.DeleteResponseListener;
import notifications.NotificationItem;

import java.util.HashMap;

import app.support.AppUtils;
import app.support.JsonRequest;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public final class DeleteNotificationListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final int position;
    public final NotificationItem item;

    public DeleteNotificationListener(NotificationAdapter adapter, int position, NotificationItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // remove the item from the list; its position may have shifted since binding
        int index = adapter.notifications.indexOf(item);
        // indexOf goes by the item, so it is -1 if this item is already gone, for example after a
        // second tap; the list is then left alone but the request is still sent.
        if (index >= 0) {
            adapter.notifications.remove(index);
            // Uses the index just found rather than the stored position, so the removal animation
            // matches the list after earlier deletions.
            adapter.notifyItemRemoved(index);
        }

        HashMap<String, String> dataset = new HashMap<>();
        dataset.put("delete_notification", "ok");
        // The adapter's context is the Activity that built it, so preferences are read through
        // that Activity.
        dataset.put("user_id", AppUtils.getPref(adapter.context, "user_id"));
        dataset.put("notifi_id", item.id);

        // delete the notification from the server
        JsonRequest jsonObjReq = new JsonRequest(Request.Method.POST, App.getBaseUrl() + "api/" + "dele_notifi" + ".php", dataset, new DeleteResponseListener(adapter), new DeleteErrorListener(adapter));
        // Each attempt times out after 20000 ms, which is 20 s, with Volley's default retry count
        // and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(jsonObjReq, "json_login_reqss");
    }
}
