/*
 * Stores the two tab strings from the first object of the splash tabs array in preferences, under
 * keys matching their JSON names. Both are read before either is saved, so a missing key or an
 * empty array saves nothing and only prints the stack trace.
 */
package app.ui.callback;

import app.support.AppUtils;

import com.android.volley.Response;
import com.lorbelio.road.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashTabsResponseListener implements Response.Listener {

    public final SplashActivity activity;

    public SplashTabsResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {

        JSONArray jarr = (JSONArray) response;
        try {
            JSONObject jo = jarr.getJSONObject(0);
            String tabPayeer = jo.getString("tab_payeer");
            String tabPaypal = jo.getString("tab_paypal");

            AppUtils.savePref(activity.context, "tab_payeer", tabPayeer);
            AppUtils.savePref(activity.context, "tab_paypal", tabPaypal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
