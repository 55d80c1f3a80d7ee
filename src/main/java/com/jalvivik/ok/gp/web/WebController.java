/*
 * Owns one OkWebView for a placement and routes events between the page, the host screen and a
 * load callback. Client flags load errors and reports a finished load only when there was no
 * error. Bridge calls arrive off the main thread and are posted to it through AppDispatcher. A
 * permission the page asks for is remembered and resolved on the next resume or onResult, which
 * sends the outcome back into the page.
 */
package com.jalvivik.ok.gp.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvivik.ok.gp.code.ActivityListener;
import com.jalvivik.ok.gp.code.AppDispatcher;
import com.jalvivik.ok.gp.code.WebCallback;
import stats.PermissionChecker;

/**
 * One offer page in its web view. The page talks to the app through the JS object {@code okspin}:
 * {@code okspin.ready()}, {@code okspin.close()}, {@code okspin.requestPermission(name)}; a permission's
 * outcome reaches the page as {@code onPermissionResult(name, granted)}.
 */
public class WebController {
    private final Context appContext;
    /**
     * Base context of the web view. attach points it at the host activity and detach points it
     * back at the application context, so one view can move between screens without being rebuilt.
     */
    private final MutableContextWrapper context;
    private final OkWebView webView;
    private final String placementId;
    private ActivityListener listener;
    private WebCallback callback;
    private boolean error;
    private boolean pageReady;
    /**
     * The permission the page asked for and the host was asked to grant. It stays set until a
     * resume or onResult finds a listener and reports it.
     */
    private String pendingPermission;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebController(Context appContext, String placementId) {
        this.appContext = appContext;
        this.placementId = placementId;
        context = new MutableContextWrapper(appContext);
        webView = new OkWebView(context, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new Client());
        webView.addJavascriptInterface(new Bridge(), "okspin");
    }

    String getPlacementId() {
        return placementId;
    }

    /** Whether a pooled view loads its placement's page by itself; nothing fills the pool, so nothing does. */
    public void setAutoLoad(boolean autoLoad) {
    }

    /** Hosts the page in the listener (an activity) so that its dialogs work; null hosts it nowhere. */
    public void attach(ActivityListener listener) {
        this.listener = listener;
        context.setBaseContext(listener instanceof Context ? (Context) listener : appContext);
    }

    public void detach() {
        context.setBaseContext(appContext);
    }

    public void setCallback(WebCallback callback) {
        this.callback = callback;
    }

    /** Loads the url; the screen always keeps the history (false). */
    public void loadUrl(String url, boolean clearHistory) {
        // Cleared before each load, so a previous page's error or ready flag does not carry over.
        error = false;
        pageReady = false;
        webView.loadUrl(url);
    }

    public boolean hasError() {
        return error;
    }

    public OkWebView getWebView() {
        return webView;
    }

    public boolean isPageReady() {
        return pageReady;
    }

    /** Back from the usage-access settings. */
    public void onResult(int resultCode, Intent data) {
        // resultCode and data are not read; the outcome comes from checking the permission itself.
        checkPendingPermission();
    }

    public void handleBack() {
        if (webView.canGoBack()) webView.goBack();
    }

    public void forward(String scriptUrl) {
        webView.loadUrl(scriptUrl);
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
        // Coming back from the settings screen resumes the host, so a pending permission is
        // usually resolved here. Whichever of resume or onResult runs first reports it, and the
        // other finds nothing pending.
        checkPendingPermission();
    }

    public void destroy() {
        // release runs first, so no listener or callback is reached while the view is torn down.
        release();
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public void release() {
        webView.stopLoading();
        listener = null;
        callback = null;
    }

    private void checkPendingPermission() {
        String permission = pendingPermission;
        // With no listener the request stays pending for a later check.
        if (permission == null || listener == null) return;
        // Cleared before reporting, so the same request is never reported twice.
        pendingPermission = null;
        // PACKAGE_USAGE_STATS is granted through the usage-access setting, not at runtime, so
        // checkSelfPermission does not reflect it and PermissionChecker is asked instead.
        boolean granted = Manifest.permission.PACKAGE_USAGE_STATS.equals(permission)
                ? PermissionChecker.hasPermission(appContext)
                : appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        if (!granted) listener.onPermissionDenied(permission);
        // When android.permission.CAMERA is granted, this loads
        // javascript:onPermissionResult('android.permission.CAMERA',true).
        forward("javascript:onPermissionResult('" + permission + "'," + granted + ")");
    }

    private class Client extends WebViewClient {
        /** Main-frame errors on every API level (the newer callback hands them on to this one). */
        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            error = true;
            if (callback != null) callback.onLoadError(failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // WebView still calls onPageFinished after an error, so the flag keeps onLoadFinished
            // from following onLoadError for the same load.
            if (!error && callback != null) callback.onLoadFinished();
        }
    }

    /** Called by the page on the web view's JS thread. */
    private class Bridge {
        @JavascriptInterface
        public void ready() {
            // Posted so that pageReady and the callback are only touched on the main thread, where
            // the Client callbacks also run.
            AppDispatcher.Singleton.dispatch(() -> {
                pageReady = true;
                if (callback != null) callback.onWebReady();
            });
        }

        @JavascriptInterface
        public void close() {
            AppDispatcher.Singleton.dispatch(() -> {
                if (listener != null) listener.onFinishRequest();
            });
        }

        @JavascriptInterface
        public void requestPermission(String permission) {
            AppDispatcher.Singleton.dispatch(() -> {
                // With no host, nothing is stored or requested, and the page gets no
                // onPermissionResult.
                if (listener == null) return;
                // Stored before asking so the check on return can resolve it; a second request
                // made before then replaces the first.
                pendingPermission = permission;
                listener.requestPermission(permission);
            });
        }
    }
}
