/*
 * Process-wide map from placement id to an idle WebController. OkWebView.recycle puts a controller
 * in and obtain takes it out, so each pooled controller is handed out once; both run under the
 * instance lock.
 */
package com.jalvivik.ok.gp.web;

import java.util.HashMap;
import java.util.Map;

/** Web controllers kept for reuse, by web-view id (the placement id). */
public final class WebViewPool {
    private static final WebViewPool INSTANCE = new WebViewPool();
    private final Map<String, WebController> controllers = new HashMap<>();

    private WebViewPool() {}

    public static WebViewPool getInstance() {
        return INSTANCE;
    }

    /** Takes the pooled controller with that id out of the pool, or null. */
    public synchronized WebController obtain(String wvId) {
        return controllers.remove(wvId);
    }

    synchronized void recycle(WebController controller) {
        // Replaces any controller already pooled under the same placement id.
        controllers.put(controller.getPlacementId(), controller);
    }
}
