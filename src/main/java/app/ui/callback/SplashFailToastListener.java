/*
 * Shows a short fixed failure toast when a splash-screen request fails. The VolleyError is neither
 * logged nor inspected, so every failure type looks the same to the user.
 */
package app.ui.callback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.SplashActivity;

public final class SplashFailToastListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashFailToastListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.context, "Fail to get the data..", Toast.LENGTH_SHORT).show();
    }
}
