/*
 * Implemented by the host screen; WebController's bridge and FloatButton's click handler call it
 * on the main thread.
 */
package com.jalvivik.ok.gp.code;

/** Calls from the web controller and the float button to the screen that hosts the page. */
public interface ActivityListener {
    void onFinishRequest();

    void onPermissionDenied(String permission);

    void forwardToWeb(String scriptUrl);

    void requestPermission(String permission);
}
