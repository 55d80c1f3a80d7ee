/*
 * Queues three Volley requests at once under separate tags (config, pages and tabs), each answered
 * by a listener from app.ui.callback. Only the config request leads onward: success and failure
 * both call checkForUpdate. That method asks the AppUpdateManager for update info and, if the
 * lookup fails, starts MainActivity and finishes. The pages and tabs requests are not waited for.
 */
package com.lorbelio.road;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import app.ui.callback.SplashConfigErrorListener;
import app.ui.callback.SplashConfigResponseListener;
import app.ui.callback.SplashFailToastListener;
import app.ui.callback.SplashPagesResponseListener;
import app.ui.callback.SplashTabsResponseListener;
import app.ui.callback.SplashVolleyErrorListener;
import app.ui.callback.AppUpdateSuccessListener;
import app.update.AppUpdateComponent;
import app.update.AppUpdateManager;
import app.update.BundleWrapper;
import app.update.Utils;

/** Launcher: loads the config, page links and tab titles into prefs, then goes on to the dashboard. */
public class SplashActivity extends AppCompatActivity {
    /**
     * Holds this activity for the anonymous listeners below, where this would name the listener
     * instead.
     */
    public SplashActivity context;
    public AppUpdateManager appUpdateManager;
    public String sitePage, rulesPage, privacyPage, contactPage, telegramGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        // The dashboard reads the config, so the app goes on only once the config has been answered.
        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl() + "api/config.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        new SplashConfigResponseListener(context).onResponse(response);
                        checkForUpdate();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        new SplashConfigErrorListener(context).onErrorResponse(error);
                        checkForUpdate();
                    }
                }), "splash_config");
        // Not awaited; its response may arrive after the splash screen has finished.
        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl() + "api/pages.php",
                new SplashPagesResponseListener(this), new SplashVolleyErrorListener(this)), "splash_pages");
        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl() + "api/tabs.php",
                new SplashTabsResponseListener(this), new SplashFailToastListener(this)), "splash_tabs");
    }

    public void checkForUpdate() {
        // Built once per process from the application context and cached in a static field; later
        // calls reuse it.
        if (Utils.component == null) Utils.component = new AppUpdateComponent(new BundleWrapper(getApplicationContext(), 0));
        appUpdateManager = (AppUpdateManager) Utils.component.updateManagerProvider.get();
        // A failed lookup goes straight on to the app; a successful one is handled by
        // AppUpdateSuccessListener.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateSuccessListener(this)).addOnFailureListener(e -> continueToApp());
    }

    public void continueToApp() {
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that Back from the dashboard does not return to the splash screen.
        finish();
    }
}
