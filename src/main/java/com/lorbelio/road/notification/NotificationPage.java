/*
 * Full-screen activity that lists the current user's notifications. onCreate reads the stored user
 * id and queues a POST to the notification_counter endpoint, handing NotificationResponseListener
 * this activity. It then builds the adapter over an empty list and attaches it to a vertical
 * RecyclerView, so rows appear only once that list is filled. The page's fields are public, so the
 * response listener can reach the list, adapter and progress bar through the activity. A back
 * button finishes the page like the system back key.
 */
package com.lorbelio.road.notification;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.support.JsonRequest;

import com.lorbelio.road.App;
import com.lorbelio.road.R;

import notifications.NotificationErrorListener;
import notifications.NotificationItem;
import notifications.NotificationResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class NotificationPage extends AppCompatActivity {
    public NotificationPage self;
    public NotificationAdapter adapter;
    public RecyclerView list;
    public ProgressBar progressBar;
    public ArrayList<NotificationItem> notifications;
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling this
        // after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.notification_page);
        // Kept as a field so the anonymous back-button listener can call back into this activity.
        self = this;
        userId = AppUtils.getPref(self, "user_id");

        list = findViewById(R.id.list);
        progressBar = findViewById(R.id.progress_bar);

        // Created before the adapter, so the adapter wraps this same instance rather than a copy.
        notifications = new ArrayList<>();

        // make server requests start
        HashMap<String, String> dataset = new HashMap<>();
        dataset.put("notification_counter", "ok");
        dataset.put("userid", userId);
        dataset.toString();
        JsonRequest jsonObjReq = new JsonRequest(Request.Method.POST, App.getBaseUrl() + "api/" + "notification_counter" + ".php", dataset, new NotificationResponseListener(this), new NotificationErrorListener());
        // Each attempt times out after 30000 ms, which is 30 s, with Volley's default retry count
        // and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        App.getInstance().addToRequestQueue(jsonObjReq, "json_login_req");

        // initialize our adapter and list view
        adapter = new NotificationAdapter(self, notifications);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Tells the RecyclerView that item changes never resize it, so it can skip a full layout
        // pass when rows are added or removed.
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // back button
        ImageView backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (self == null) return;
                self.onBackPressed();
            }
        });
    }
}
