/*
 * Hosts a web page in a full-screen FrameLayout, either through a WebController taken from
 * WebViewPool or a fresh one, and reacts to that controller's callbacks. onCreate only decides the
 * source: a data URI with scheme "hisp" must carry a referrer, which becomes the url and forces a
 * fresh controller; otherwise the PlacementId, Url and newWv extras are read. onStart then builds
 * the controller, adds a 36dp float button, loads the page and attaches the web view. Web
 * callbacks go through AppDispatcher to show or hide a retry view and the float button. onDestroy
 * destroys a fresh controller but only recycles a pooled web view.
 */
package com.jalvivik.ok.gp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;

import com.jalvivik.ok.gp.R;
import com.jalvivik.ok.gp.code.NetworkUtil;
import com.jalvivik.ok.gp.code.ActivityListener;
import com.jalvivik.ok.gp.code.PlacementRegistry;
import com.jalvivik.ok.gp.code.TaskManager;
import com.jalvivik.ok.gp.code.Logger;
import com.jalvivik.ok.gp.code.PlacementInfo;
import com.jalvivik.ok.gp.code.IntentParser;
import com.jalvivik.ok.gp.code.UsageStatsPermission;
import com.jalvivik.ok.gp.code.FloatButton;
import com.jalvivik.ok.gp.code.AppDispatcher;
import com.jalvivik.ok.gp.code.AppInitializer;
import com.jalvivik.ok.gp.code.WebCallback;
import com.jalvivik.ok.gp.web.WebViewPool;
import com.jalvivik.ok.gp.web.WebController;

import java.util.HashSet;

public class OksActivity extends Activity implements ActivityListener, WebCallback {
    private FrameLayout container = null;
    private WebController webController;
    private View loadFailedView;
    private FloatButton floatButton;
    /**
     * Set when the placement is available, when the page reports ready, or when the failure view
     * is shown; until then onBackPressed hands the key only to the controller and the activity
     * stays open.
     */
    private boolean webReady = false;
    private String url;
    private String placementId;
    /**
     * Chooses a fresh controller over a pooled one in createWebController, and later chooses
     * destroy over recycle in onDestroy.
     */
    private boolean newWindow = false;
    private boolean fromReferrer = false;

    private void onRetryClick(View view) {
        reloadPage(true);
    }

    /**
     * With a url, that url is always loaded. Without one, the current page is reloaded only when
     * forced by the retry view, after an error, or when the view shows about:blank. onStart passes
     * false, so a pooled page that already shows content is kept as is.
     */
    private void reloadPage(boolean force) {
        if (url != null) {
            webController.loadUrl(url, false);
        } else if (force || webController.hasError() || TextUtils.equals(webController.getWebView().getUrl(), "about:blank")) {
            webController.getWebView().reload();
        }
    }

    private void updateFloatVisibility() {
        if (floatButton == null) return;
        floatButton.setVisibility(webController.isPageReady() ? View.VISIBLE : View.GONE);
    }

    private void showLoadFailed() {
        // Marks the page ready so the back key can leave even from the failure screen.
        webReady = true;
        if (loadFailedView == null) {
            loadFailedView = LayoutInflater.from(this).inflate(R.layout.okspin_loading_failed_layout, container, false);
            loadFailedView.setOnClickListener(this::onRetryClick);
        }
        // The view is inflated once and reused; removing it before adding keeps a repeated failure
        // from adding a view that already has a parent.
        container.removeView(loadFailedView);
        container.addView(loadFailedView);
    }

    private void hideLoadFailed() {
        if (container != null && loadFailedView != null) {
            container.removeView(loadFailedView);
        }
    }

    private void createWebController() {
        // A pooled controller is looked up by the "wvId" extra; if that yields null, onStart
        // finishes the activity. Auto-load is turned off so reloadPage alone decides what is
        // loaded.
        webController = newWindow ? new WebController(getApplicationContext(), placementId) : WebViewPool.getInstance().obtain(getIntent().getStringExtra("wvId"));
        if (webController != null) {
            webController.setAutoLoad(false);
            webController.attach(this);
        }
    }

    private void handleLoadError() {
        // Only an offline failure shows the retry view; errors while connected leave the page as
        // it is.
        if (NetworkUtil.isConnected(this)) return;
        showLoadFailed();
    }

    private void addFloatButton() {
        if (webController != null) {
            floatButton = new FloatButton(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())
            );
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            floatButton.setVisibility(View.GONE);
            floatButton.setListener(this);
            addContentView(floatButton, layoutParams);
            // The button starts hidden and is checked once more after 5000 ms, so it can appear
            // even if onWebReady never arrives.
            floatButton.postDelayed(this::updateFloatVisibility, 5000);
        }
    }

    private void updatePageReady() {
        // While offline the button keeps whatever visibility it had.
        if (!NetworkUtil.isConnected(this)) return;
        if (webController.isPageReady()) {
            webReady = true;
            floatButton.setVisibility(View.VISIBLE);
        } else {
            floatButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the usage-stats request started by requestPermission is forwarded; other request
        // codes are ignored here.
        if (requestCode == UsageStatsPermission.REQUEST_CODE) {
            webController.onResult(resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller always sees the back key first; the activity itself closes only once
        // webReady is true.
        if (webController != null) webController.handleBack();
        if (webReady) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            container = new FrameLayout(this);
            setContentView(container);
            AppInitializer.getInstance().register(this);
            Intent intent = getIntent();
            boolean isOksIntent = false;
            if (intent != null) {
                Uri data = intent.getData();
                Logger.d("IntentUtil isOKSIntent data: " + data);
                if (data != null) {
                    // Only the "hisp" scheme switches to the referrer path; any other or missing
                    // data URI falls through to the extras.
                    isOksIntent = "hisp".equals(data.getScheme());
                }
            }
            if (isOksIntent) {
                String referrer = IntentParser.parseReferrer(intent);
                // A hisp link without a referrer has nothing to show, so the activity ends before
                // any view setup in onStart.
                if (TextUtils.isEmpty(referrer)) {
                    finish();
                    return;
                }

                SharedPreferences sp = getSharedPreferences("SpinInfo", Context.MODE_PRIVATE);
                // Records in the "SpinInfo" preferences that a referrer link has been opened.
                sp.edit().putBoolean("ok_referrer_opened", true).apply();
                fromReferrer = true;
                url = referrer;
                newWindow = true;
            } else {
                placementId = intent.getStringExtra("PlacementId");
                if (!TextUtils.isEmpty(placementId)) {
                    PlacementRegistry placementRegistry = AppDispatcher.Singleton.placementRegistry;
                    if (placementRegistry != null) {
                        PlacementInfo placementInfo = placementRegistry.getPlacements().get(placementId);
                        // Stays false when no registry exists, when the placement id is unknown,
                        // or when the placement is not available.
                        webReady = placementInfo != null && placementInfo.isAvailable();
                    }
                }
                url = intent.getStringExtra("Url");
                newWindow = intent.getBooleanExtra("newWv", false);
            }
        } catch (Exception e) {
            // Any setup failure ends the activity; container may stay set, but onStart still
            // finishes when no controller can be made.
            Logger.e("OksActivity, onCreate error: " + e.getMessage());
            finish();
        }
    }

    @Override
    public void onDestroy() {
        Logger.d("OksActivity, onDestroy");
        if (container != null) {
            container.removeAllViews();
        }
        if (webController != null) {
            // The callback and the activity are unhooked from the controller before it is
            // detached.
            webController.setCallback(null);
            webController.attach(null);
            webController.detach();
            // A fresh controller belongs to this activity and is destroyed; a pooled one keeps
            // living and only its web view is recycled.
            if (newWindow) {
                webController.destroy();
            } else {
                webController.getWebView().recycle();
            }
        }
        floatButton = null;
        container = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webController != null) webController.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webController != null) webController.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart runs each time the activity returns to the foreground; the null check keeps
            // setup to the first run, and a null container means onCreate did not complete.
            if (container != null && webController == null) {
                createWebController();
                if (webController != null) {
                    addFloatButton();
                    webController.setCallback(this);
                    reloadPage(false);
                    // A pooled web view may still sit in another parent, and a View can have only
                    // one, so it is taken out before being added here.
                    if (webController.getWebView().getParent() != null) {
                        ((ViewGroup) webController.getWebView().getParent()).removeView(webController.getWebView());
                    }
                    container.addView(webController.getWebView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onFinishRequest() {
        // Opened from a referrer link: continue to the next screen or relaunch the app
        if (fromReferrer) {
            Intent nextIntent = AppDispatcher.Singleton.getNextIntent();
            if (nextIntent != null) {
                startActivity(nextIntent);
            } else {
                // With no next intent, the app's launch screen is started only when the tracked
                // live activities are unknown or at most one, so closing this screen does not
                // leave the task empty.
                HashSet snapshot = TaskManager.getInstance().getLiveActivities();
                if (snapshot == null || snapshot.size() <= 1) {
                    try {
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        if (launchIntent != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(launchIntent);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        // The activity finishes first, then the controller is released.
        finish();
        if (webController != null) {
            webController.release();
        }
    }

    @Override
    public void onPermissionDenied(String permission) {
    }

    @Override
    public void forwardToWeb(String scriptUrl) {
        if (webController != null) {
            webController.forward(scriptUrl);
        }
    }

    @Override
    public void onLoadError(String failingUrl) {
        // Load callbacks do no view work themselves; they hand it to
        // AppDispatcher.Singleton.dispatch.
        AppDispatcher.Singleton.dispatch(this::handleLoadError);
    }

    @Override
    public void onLoadFinished() {
        AppDispatcher.Singleton.dispatch(this::hideLoadFailed);
    }

    @Override
    public void requestPermission(String permission) {
        // Usage-stats access goes through UsageStatsPermission, whose result comes back in
        // onActivityResult; every other permission uses the runtime request with code 10000001.
        if (TextUtils.equals(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
            UsageStatsPermission.request(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 10000001);
        }
    }

    @Override
    public void onWebReady() {
        // Ignored until onStart has created both the controller and the float button.
        if (webController != null && floatButton != null) {
            AppDispatcher.Singleton.dispatch(this::updatePageReady);
        }
    }
}
