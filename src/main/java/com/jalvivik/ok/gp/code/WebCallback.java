/*
 * WebController calls these on the main thread; release sets its callback to null.
 */
package com.jalvivik.ok.gp.code;

/** Page-load callbacks of the web controller. */
public interface WebCallback {
    void onLoadError(String failingUrl);

    void onLoadFinished();

    void onWebReady();
}
