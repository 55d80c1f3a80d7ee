/*
 * Walks the splash pages array and, for each object, sets the activity's site, rules, privacy,
 * contact and group link fields and mirrors them into preferences. Each valid object overwrites
 * the previous one, so the last valid entry wins, and an empty array changes nothing.
 */
package app.ui.callback;

import android.widget.Toast;

import app.support.AppUtils;

import com.android.volley.Response;
import com.lorbelio.road.SplashActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashPagesResponseListener implements Response.Listener {

    public final SplashActivity activity;

    public SplashPagesResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {

        JSONArray jarr = (JSONArray) response;
        for (int i = 0; i < jarr.length(); i++) {
            // The try sits inside the loop, so a bad entry is skipped after a toast and later
            // entries still apply. An entry missing "privacy_page" still sets its site and rules
            // fields on the activity, but saves none of the five values, because the throw comes
            // before the first savePref.
            try {
                JSONObject jo = jarr.getJSONObject(i);
                activity.sitePage = jo.getString("site_page");
                activity.rulesPage = jo.getString("rules_page");
                activity.privacyPage = jo.getString("privacy_page");
                activity.contactPage = jo.getString("contact_page");
                activity.telegramGroup = jo.getString("telegram_group");

                AppUtils.savePref(activity.context, "i_site_page", activity.sitePage);
                AppUtils.savePref(activity.context, "i_rules_page", activity.rulesPage);
                AppUtils.savePref(activity.context, "i_privacy_page", activity.privacyPage);
                AppUtils.savePref(activity.context, "i_contact_page", activity.contactPage);
                AppUtils.savePref(activity.context, "i_group_telegram_page", activity.telegramGroup);
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(activity.context, "pages" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
