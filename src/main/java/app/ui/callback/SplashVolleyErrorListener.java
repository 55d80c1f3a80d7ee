/*
 * Shows a short toast with a fixed prefix followed by the error's string form, so the exception
 * class and message reach the user. Nothing else reacts to the failure.
 */
package app.ui.callback;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.SplashActivity;

public final class SplashVolleyErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashVolleyErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.context, "mages2" + error, Toast.LENGTH_SHORT).show();
    }
}
