// Stand-in for the IronSource ad SDK (not served): the offer-wall callbacks the app implements.
package com.ironsource.mediationsdk.sdk;

public interface OfferwallListener {
    void onOfferwallAvailable(boolean available);

    void onOfferwallShowFailed(String error);
}
