/*
 * Marks cookies as accepted for each page the WebView finishes loading by writing a fixed cookie
 * for that page's URL and flushing the store so it persists. Page starts pass straight through to
 * the default behaviour.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorbelio.road.MainActivity;

public final class CookieWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public CookieWebViewClient(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // createInstance runs on every page finish, using the WebView's context, before the cookie
        // store is touched.
        CookieSyncManager.createInstance(activity.webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, "cookies-state=accepted");
        cookieManager.flush();
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
