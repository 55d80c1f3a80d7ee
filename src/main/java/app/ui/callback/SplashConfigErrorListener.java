package app.ui.callback;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorbelio.road.SplashActivity;

/**
 * Same generic toast as SplashFailToastListener. The Volley error is dropped and nothing is logged
 * or retried.
 */
public final class SplashConfigErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context1 = activity.context;

        Toast.makeText(context1, "Fail to get the data..", Toast.LENGTH_SHORT).show();
    }
}
