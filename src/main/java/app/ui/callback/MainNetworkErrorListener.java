/*
 * Logs a failed Volley request and shows the internet-connection toast only for a timeout or
 * no-connection error. It leaves any dialog on screen.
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

public final class MainNetworkErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public MainNetworkErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        volleyError.printStackTrace();
        VolleyLog.d("TAG", "Error: " + volleyError.getMessage());
        // Only these two types count as connectivity problems; any other VolleyError reaches only
        // the log lines above.
        if (volleyError instanceof TimeoutError ||
                volleyError instanceof NoConnectionError) {
            /**Internet connection error*/
            AppUtils.showToast(activity.context, activity.getResources().getString(R.string.internet_connection_error));
        }

    }
}
