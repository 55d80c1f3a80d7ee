/*
 * Sets up the process-wide application object: on creation it stores itself in a static field,
 * then configures OneSignal push messaging and AppsFlyer attribution with identifiers read from
 * stored preferences through AppUtils.getPref. Other code reaches it through getInstance to share
 * one lazily created Volley request queue, and through getBaseUrl to build server addresses.
 * Because instance is assigned only in onCreate, getInstance and the preference reads that pass
 * App.instance depend on onCreate having run first.
 */
package com.lorbelio.road;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleObserver;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.onesignal.OneSignal;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import app.support.AppUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class App extends Application implements LifecycleObserver {
    /**
     * Created by the first addToRequestQueue call and reused for every later request, so all
     * screens share one queue.
     */
    public RequestQueue requestQueue;
    public static App instance;


    @Override
    public final void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must run before the calls below that pass App.instance as their context, since until
        // this line the field has not been set for this process.
        instance = this;


        String onesignal = AppUtils.getPref(this,"onsignal_app_id");

        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);


        // OneSignal gets its context here, and the app id read above is applied on the next line.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(onesignal);

        OneSignal.promptForPushNotifications(false,null);
        // The external id, email and SMS number come from the preferences user_id, user_email and
        // user_number; no completion handlers are passed.
        OneSignal.setExternalUserId(AppUtils.getPref(App.instance,"user_id"),null,null);
        OneSignal.setEmail(AppUtils.getPref(App.instance,"user_email"),null,null);
        OneSignal.setSMSNumber(AppUtils.getPref(App.instance,"user_number"),null,null);


        String afDevKey = AppUtils.getPref(App.instance,"appsflyer_devkey");
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        // A zero minimum means no wait is required between app opens before a new session is
        // counted.
        appsFlyerLib.setMinTimeBetweenSessions(0);
        appsFlyerLib.setDebugLog(true);
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    Objects.toString(conversionData.get(attrName));
                }
                Object AFStatus = conversionData.get("af_status");
                // The is_first_launch value is read only when af_status equals Non-organic.
                if (Objects.requireNonNull(AFStatus).toString().equals("Non-organic")) {
                    String isFirstLaunch = Objects.requireNonNull(conversionData.get("is_first_launch")).toString();
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }


            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        // The conversion listener is registered in init, before start begins tracking for this
        // application.
        appsFlyerLib.init(afDevKey, conversionDataListener, this);
        appsFlyerLib.start(this);
    }

    public static synchronized App getInstance() {
        return instance;
    }

    /**
     * Callers append relative paths such as api/ and img/ directly, so the returned value is used
     * as a prefix that ends in a slash.
     */
    public static String getBaseUrl() {
        // A setting (system property road.base.url) points the app at another server, e.g. the stand-in.
        if (System.getProperty("road.base.url") != null) return System.getProperty("road.base.url");
        // When no property is set, the default address is decoded from the Base64 constant as
        // UTF-8 on every call.
        byte[] valueDecoded = Base64.decode("aHR0cHM6Ly9hZG1pbi5yZXdhcmQtZ2FtZS5jb20v", Base64.DEFAULT);
        String baseUrl = new String(valueDecoded, StandardCharsets.UTF_8);
        return baseUrl;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes from secondary dex files can load once
        // onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Builds the shared queue from the application context on first use, so it is not tied to the
     * activity that calls this; each request is then added as given.
     */
    public final void addToRequestQueue(Request<?> req, String tag) {
        TextUtils.isEmpty(tag);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
