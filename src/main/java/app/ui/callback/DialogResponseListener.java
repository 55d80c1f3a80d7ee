/*
 * Handles the JSON reply that drives the announcement dialog. A true "status" copies the dialog
 * title, message, image and state from the nested object keyed "0" into preferences, then asks the
 * activity to show the dialog. A false status or malformed JSON instead closes the activity's
 * loading dialog, and a false status also shows the server message.
 */
package app.ui.callback;

import app.support.AppUtils;

import com.android.volley.Response;
import com.lorbelio.road.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogResponseListener implements Response.Listener {

    public final MainActivity activity;

    public DialogResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        jsonObject.toString();
        try {
            boolean status = jsonObject.getBoolean("status");
            if (status) {

                // A missing "0" object throws JSONException, which goes to the catch below and
                // only closes the loading dialog.
                JSONObject o = jsonObject.getJSONObject("0");

                // Each field is saved only when present, so an absent key leaves the previously
                // saved preference unchanged.
                if (o.has("dlog_title")) {
                    AppUtils.savePref(activity.context, "i_title_mess", o.getString("dlog_title"));
                    o.getString("dlog_title");
                }
                if (o.has("dlog_mess")) {
                    AppUtils.savePref(activity.context, "i_desc_mess", o.getString("dlog_mess"));
                    o.getString("dlog_mess");
                }
                if (o.has("dlog_image")) {
                    AppUtils.savePref(activity.context, "i_logo_mess", o.getString("dlog_image"));
                    o.getString("dlog_image");
                }
                if (o.has("statu")) {
                    AppUtils.savePref(activity.context, "i_status_true", o.getString("statu"));
                    o.getString("statu");
                }

                // notice dialog
                activity.showAnnouncementDialog();

            } else {
                // A false status closes the loading dialog and shows the server message as a toast.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // getString throws if "message" is absent, and the catch below handles that after
                // the dialog is already closed.
                AppUtils.showToast(activity.context, jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            /**Close Loading dialog*/

            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            e.printStackTrace();
        }

    }
}
