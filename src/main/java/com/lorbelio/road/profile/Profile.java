/*
 * Shows the saved name, email and country at once, then posts the user id to api/users.php. It
 * replaces the saved name and email, and their views, with what the server returns. The country is
 * shown only from preferences and is never refreshed here.
 */
package com.lorbelio.road.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.App;
import com.lorbelio.road.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.support.AppUtils;
import app.support.JsonRequest;

/** The user's name, email and country; the name and email are asked of the server and saved. */
public class Profile extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        final TextView nameView = findViewById(R.id.profile_nameView);
        final TextView emailView = findViewById(R.id.profile_emailView);
        // The cached values show while the request runs and stay if it fails.
        nameView.setText(AppUtils.getPref(this, "user_name"));
        emailView.setText(AppUtils.getPref(this, "user_email"));
        ((TextView) findViewById(R.id.profile_countryView)).setText(AppUtils.getPref(this, "user_country"));
        findViewById(R.id.sign_back_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // The server is sent a flag and the id, both read from preferences.
        params.put("is_id", "is_id");
        params.put("id", AppUtils.getPref(this, "user_id"));
        App.getInstance().addToRequestQueue(new JsonRequest(Request.Method.POST, App.getBaseUrl() + "api/users.php",
                params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // When status is false, the message is shown and nothing is saved or changed.
                    if (!response.getBoolean("status")) {
                        AppUtils.showToast(Profile.this, response.getString("message"));
                        return;
                    }
                    // The user object is read from the key "0", not from an array.
                    JSONObject user = response.getJSONObject("0");
                    // Each value is saved before the views are set. If reading email throws, the
                    // new name is already saved but neither view changes until the next opening.
                    AppUtils.savePref(Profile.this, "user_name", user.getString("name"));
                    AppUtils.savePref(Profile.this, "user_email", user.getString("email"));
                    nameView.setText(user.getString("name"));
                    emailView.setText(user.getString("email"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the cached values on screen are left in place.
                AppUtils.showToast(Profile.this, getString(R.string.internet_connection_error));
            }
        }), "json_profile_req");
    }
}
