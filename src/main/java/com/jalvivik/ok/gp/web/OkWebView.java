/*
 * WebView bound to the WebController that created it. This lets recycle detach the view from its
 * parent, blank the page and return that controller to WebViewPool under its placement id.
 */
package com.jalvivik.ok.gp.web;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/** The web view of a WebController. */
public class OkWebView extends WebView {
    private final WebController controller;

    OkWebView(Context context, WebController controller) {
        super(context);
        this.controller = controller;
    }

    /** Empties the page and hands the controller back to the pool. */
    public void recycle() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        loadUrl("about:blank");
        WebViewPool.getInstance().recycle(controller);
    }
}
