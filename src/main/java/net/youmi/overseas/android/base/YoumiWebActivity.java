/*
 * Shows a web page inside the app with JavaScript and DOM storage on, under a title bar whose back
 * control closes the screen. Web links load in the view; any other scheme is handed to
 * AppLauncher.openLink. The system back action walks the page history before leaving.
 */
package net.youmi.overseas.android.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import launch.AppLauncher;

import net.youmi.overseas.android.R;

/** Shows a step's link in the app: extras "url" and "title". Other than http(s) goes out. */
public class YoumiWebActivity extends YoumiBaseActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.youmi_activity_web;
    }

    @Override
    public void initViews() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.fl_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the web link itself; returning true below
                // marks the link as handled elsewhere.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                AppLauncher.openLink(YoumiWebActivity.this, url);
                return true;
            }
        });
    }

    @Override
    public void loadContent() {
        // Runs after initViews from onCreate, so webView is already set.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and closes the screen only when there is nothing
        // left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView before the activity itself is torn down.
        webView.destroy();
        super.onDestroy();
    }
}
