// Stand-in for Xiaomi's GetApps referrer client (not served): the callbacks AppsFlyer implements.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
