/*
 * Shows the URL from the extra named "Intent" in a WebView with JavaScript and DOM storage on,
 * inside a SwipeRefreshLayout. onCreate loads nothing itself: PrivacyRefreshListener, which
 * handles pulls, and PrivacyRefreshRunnable, which is posted after creation, both receive this
 * activity. Any page that finishes loading hides the refresh indicator.
 */
package com.lorbelio.road;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.callback.PrivacyRefreshListener;
import app.ui.callback.PrivacyRefreshRunnable;

/** Shows the page of the extra "Intent" in a WebView, with pull-to-refresh. */
public class PrivacyActivity extends AppCompatActivity {
    public SwipeRefreshLayout swipeRefresh;
    public WebView webView;
    public String pageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_pages);
        pageUrl = getIntent().getStringExtra("Intent");
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished load, including links followed inside the page, hides the
                // indicator.
                swipeRefresh.setRefreshing(false);
            }
        });
        swipeRefresh.setOnRefreshListener(new PrivacyRefreshListener(this));
        // Posting defers the runnable until after onCreate, once the layout is attached.
        swipeRefresh.post(new PrivacyRefreshRunnable(this));
    }

    public void loadPage(String url) {
        webView.loadUrl(url);
    }
}
