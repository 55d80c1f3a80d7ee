// Stand-in for OneSignal's notification bundle interface (push, not served).
package com.onesignal;

public interface NotificationBundle {

    String getJsonPayload();

    boolean hasAndroidNotificationId();

    Long getTimestamp();

    boolean isRestoring();

    Object getBundle();

    Integer getAndroidNotificationId();

    void setTimestamp(Long timestamp);

    void setJsonPayload(String jsonPayload);
}
