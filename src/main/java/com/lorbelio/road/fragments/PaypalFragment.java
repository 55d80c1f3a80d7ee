/*
 * Shows the PayPal payout options in a two-column grid and lets the user pick one. onCreateView
 * fills the view, player and progress fields that this class uses but does not declare, then
 * fetches a JSON array from api/paypal.php into paypalModals, the same list the adapter holds, and
 * refreshes the grid. A tap compares the saved user points with the option's points and calls
 * either dialog_no_coins or shownotifymessage. The refresh button calls user_select.
 */
package com.lorbelio.road.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.lorbelio.road.characters.PayeerModal;
import com.lorbelio.road.characters.PaypalAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.support.AppUtils;

/** The PayPal tab: the Payeer tab's job on the PayPal options. */
public class PaypalFragment extends PaeyerFragment {
    public ArrayList<PayeerModal> paypalModals = new ArrayList<>();
    public PaypalAdapter paypalAdapter;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and sound fields must be set here, before the listeners below that use them can
        // fire.
        View v = inflater.inflate(R.layout.paypallfragment, container, false);
        soundPlayer = MediaPlayer.create(getContext(), R.raw.center);
        userNameView = v.findViewById(R.id.tv_name_paypal);
        pointsView = v.findViewById(R.id.points_paypal);
        refreshImage = v.findViewById(R.id.btn_refresh_paypal);
        progressBar = v.findViewById(R.id.progressBar_paypal);
        recyclerView = v.findViewById(R.id.recyclerview_paypal);
        userNameView.setText(AppUtils.getPref(getActivity(), "user_name"));

        // The adapter keeps this list, so filling paypalModals and calling notifyDataSetChanged is
        // enough to update the grid.
        paypalAdapter = new PaypalAdapter(paypalModals);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(paypalAdapter);

        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl() + "api/paypal.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        // Cleared first so a repeated response replaces the options rather than
                        // appending a second copy.
                        paypalModals.clear();
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject o = response.optJSONObject(i);
                            // The JSON keys map to the fields as follows: dollar_value becomes
                            // amount, type becomes title and name, cara_desc becomes subtitle,
                            // cara_image becomes image and cara_points becomes points.
                            paypalModals.add(new PayeerModal(o.optString("dollar_value"), o.optString("type"),
                                    o.optString("cara_desc"), o.optString("cara_image"), o.optString("cara_points")));
                        }
                        paypalAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(App.getInstance(), "VolleyError:|" + error, Toast.LENGTH_SHORT).show();
                    }
                }), "json_paypal_req");

        // The listener is attached after the request is queued. Positions index paypalModals, the
        // list the adapter draws from.
        paypalAdapter.clickListener = new PaypalAdapter.RecyclerClickListener() {
            @Override
            public void onItemClick(int position) {
                soundPlayer.start();
                PayeerModal modal = paypalModals.get(position);
                int userPoints = 0;
                try {
                    // If the saved value is not a number, the exception is swallowed and
                    // userPoints stays 0.
                    userPoints = Integer.parseInt(AppUtils.getPref(getActivity(), "user_points"));
                } catch (NumberFormatException ex) {
                    ex.toString();
                }
                // With 500 saved points and an option worth 1000, 500 < 1000 leads to
                // dialog_no_coins. With exactly 1000 saved, the else branch runs.
                if (userPoints < Integer.parseInt(modal.points)) {
                    dialog_no_coins();
                } else {
                    shownotifymessage(modal.name, modal.points);
                }
            }
        };

        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundPlayer.start();
                user_select();
            }
        });
        return v;
    }
}
