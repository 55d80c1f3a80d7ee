/*
 * Reads the first object of the splash configuration array and copies nine string fields into
 * preferences, some under other keys: "c_multiple" is saved as "multiple" and "key" as "_gameurl".
 * All fields are read before any is saved, so a single missing field throws before the first write
 * and leaves every stored value as it was.
 */
package app.ui.callback;

import app.support.AppUtils;

import com.android.volley.Response;
import com.lorbelio.road.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashConfigResponseListener implements Response.Listener {

    public final SplashActivity activity;

    public SplashConfigResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {

        JSONArray jarr = (JSONArray) response;
        // An empty array makes getJSONObject(0) throw and takes the same catch path: nothing is
        // saved and only the stack trace is printed.
        try {
            JSONObject jo = jarr.getJSONObject(0);
            // getString turns numeric or boolean values into text, so a number 5 is stored as "5".
            String _sign_up_bonus = jo.getString("c_sign_up_bonus");
            String _referral_points_to_add = jo.getString("c_referral_points");
            String _vpn = jo.getString("c_vpn");
            String _root = jo.getString("c_root");
            String onsignal_app_id = jo.getString("onsignale_app_id");
            String appsflyer_devkey = jo.getString("appsflyer_dev_key");
            String multiple_earning = jo.getString("c_multiple");
            String device_id_count = jo.getString("device_id_count");
            String key = jo.getString("key");


            AppUtils.savePref(activity.context, "_sign_up_bonus", _sign_up_bonus);
            AppUtils.savePref(activity.context, "_referral_points_to_add", _referral_points_to_add);
            AppUtils.savePref(activity.context, "_vpn", _vpn);
            AppUtils.savePref(activity.context, "_root", _root);
            AppUtils.savePref(activity.context, "onsignal_app_id", onsignal_app_id);
            AppUtils.savePref(activity.context, "appsflyer_devkey", appsflyer_devkey);
            AppUtils.savePref(activity.context, "multiple", multiple_earning);
            AppUtils.savePref(activity.context, "device_id_count", device_id_count);
            AppUtils.savePref(activity.context, "_gameurl", key);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
