/*
 * Chrome client whose progress callback is empty, so WebView load progress produces no reaction.
 */
package app.ui.callback;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class SilentWebChromeClient extends WebChromeClient {

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
    }
}
