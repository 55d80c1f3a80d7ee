/*
 * Posts the saved user id to api/transactions.php and lists the transactions in the reply. items
 * is shared with the adapter, so adding to it and calling notifyDataSetChanged redraws the list. A
 * false status shows the server's message, and a network error shows a connection toast. The
 * spinner is hidden in every case once the request ends.
 */
package com.lorbelio.road.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.lorbelio.road.offers_trans.Offers_TransAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.support.AppUtils;
import app.support.JsonRequest;
import offers.OffersTransItem;

/** The user's transactions, as the server keeps them. */
public class Transaction_Status extends AppCompatActivity {
    public ArrayList<OffersTransItem> items = new ArrayList<>();
    public Offers_TransAdapter adapter;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_status);
        progressBar = findViewById(R.id.transPB);
        RecyclerView recyclerView = findViewById(R.id.trans_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Offers_TransAdapter(items);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.sign_back_trans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The request carries the transactions flag with the value "ok", plus the user id taken
        // from preferences.
        params.put("transactions", "ok");
        params.put("user_id", AppUtils.getPref(this, "user_id"));
        App.getInstance().addToRequestQueue(new JsonRequest(Request.Method.POST, App.getBaseUrl() + "api/transactions.php",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner is hidden before parsing, so it also goes away when status is false
                // or parsing throws.
                progressBar.setVisibility(View.GONE);
                try {
                    if (!response.getBoolean("status")) {
                        AppUtils.showToast(Transaction_Status.this, response.getString("message"));
                        return;
                    }
                    // Transactions sit under the numeric keys "0", "1", "2" and so on, and the
                    // loop stops at the first key that is missing. For keys "0", "1" and "2",
                    // three items are added. For keys "0" and "2", only one is added.
                    for (int i = 0; response.has(String.valueOf(i)); i++) {
                        // If parsing one entry throws, the entries before it stay in items but the
                        // adapter is not notified.
                        items.add(new OffersTransItem(response.getJSONObject(String.valueOf(i))));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                AppUtils.showToast(Transaction_Status.this, getString(R.string.internet_connection_error));
            }
        }), "json_trans_req");
    }
}
