/*
 * Reacts to a failed Volley request from the main screen. It logs the error, closes the loading
 * dialog if it is showing, and shows the internet-connection toast for timeouts or missing
 * connectivity. Other error kinds only close the dialog and give the user no message.
 */
package app.ui.callback;

import app.support.AppUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.lorbelio.road.MainActivity;
import com.lorbelio.road.R;

public final class MainErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        volleyError.printStackTrace();
        VolleyLog.d("TAG", "Error: " + volleyError.getMessage());

        /**Close Loading dialog*/
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        if (volleyError instanceof TimeoutError ||
                volleyError instanceof NoConnectionError) {
            /**Internet connection error*/
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.internet_connection_error));
        }
    }
}
