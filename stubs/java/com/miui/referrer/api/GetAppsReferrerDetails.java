// Stand-in for Xiaomi's GetApps referrer client (not served): the referrer details AppsFlyer reads.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    public String installReferrer, installVersion;
    public long installBegin, installBeginServer, referrerClick, referrerClickServer;

    public String getInstallReferrer() {
        return installReferrer;
    }

    public String getInstallVersion() {
        return installVersion;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBegin;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return installBeginServer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClick;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return referrerClickServer;
    }
}
