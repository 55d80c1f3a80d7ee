/*
 * Shows a short fixed toast when the splash configuration request fails. The error details are
 * discarded, and nothing else happens here.
 */
package app.ui.callback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.SplashActivity;

public final class SplashConfigErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "Fail to get the data..", Toast.LENGTH_SHORT).show();
    }
}
