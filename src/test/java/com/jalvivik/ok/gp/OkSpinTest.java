/*
 * Runs the OkSpin SDK under Robolectric against a local OkSpinServer, whose base URL is passed to
 * the SDK through a system property. Init is driven through a listener that opens the offer wall
 * when init succeeds. The intent it starts is then used to launch OksActivity, where tests reach
 * into the WebView's "okspin" JavaScript bridge to mimic the page. The tests cover refused init,
 * page loading, the permission round trips, the close button, the offline retry view, the referrer
 * deep link and GSpaceReward's builder. Every launched activity is recorded so it can be torn down
 * after each test.
 */
package com.jalvivik.ok.gp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvivik.ok.gp.activity.OksActivity;
import com.jalvivik.ok.gp.code.AppDispatcher;
import com.jalvivik.ok.gp.code.FloatButton;
import com.jalvivik.ok.gp.model.GSpaceReward;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okspin.OkSpinServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkSpinTest {
    /**
     * One server serves the whole class, so all tests see placement "wall" under "key1".
     */
    private static OkSpinServer server;
    /**
     * Controllers that are still alive. A test that destroys an activity itself removes it from
     * this list first, so it is not destroyed a second time in destroyActivities.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Opens the placement on success, as the offers screen's listener does. */
    static class OpeningListener implements OkSpin.Listener {
        final Activity activity;
        /**
         * Holds "opened " plus the value returned by openOfferWall on success, or "code message"
         * on failure. It stays null until a callback runs.
         */
        String result;

        OpeningListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onInitSuccess() {
            result = "opened " + OkSpin.openOfferWall(activity, "wall");
        }

        @Override
        public void onInitFailed(int code, String message) {
            result = code + " " + message;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new OkSpinServer().addPlacement("key1", "wall", true);
        System.setProperty(OkSpin.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        // Clears the SDK's placement registry so that a previous test's init cannot satisfy the
        // next one.
        AppDispatcher.Singleton.placementRegistry = null;
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /**
     * Starts a plain host activity, then configures and inits the SDK. It polls up to 500 times at
     * 10 ms, about five seconds, idling the main looper each time so callbacks posted there can
     * run. If init never answers, result is still null when this returns.
     */
    private OpeningListener init(String appKey) throws Exception {
        OpeningListener listener = new OpeningListener(start(Activity.class, null));
        OkSpin.debug(false);
        OkSpin.setUserId("u7");
        OkSpin.setListener(listener);
        OkSpin.initSDK(appKey);
        for (int i = 0; i < 500 && listener.result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return listener;
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, or null if
     * none is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void page(Activity activity, String method, Object... args) throws Exception {
        // Takes the bridge object registered as "okspin" on the first WebView in the window, the
        // same object page script would call.
        Object bridge = shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getJavascriptInterface("okspin");
        // Every public method with that name is invoked with the same arguments. Idling afterwards
        // lets any work it posted to the main thread finish before the caller asserts.
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initRefusedTellsTheListener() throws Exception {
        OpeningListener listener = init("unknown");
        // An unknown key reaches onInitFailed with code 1001, and no offer screen is started.
        assertEquals("1001 unknown app key", listener.result);
        assertNull(shadowOf(listener.activity).getNextStartedActivity());
    }

    @Test
    public void offerScreenShowsPageAndAsksForPermissions() throws Exception {
        // On success the listener's openOfferWall starts an activity. Its intent is replayed here
        // to build OksActivity the way the system would.
        Intent intent = shadowOf(init("key1").activity).getNextStartedActivity();
        OksActivity activity = start(OksActivity.class, intent);
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(intent.getStringExtra("Url"), shadowWeb.getLastLoadedUrl());
        FloatButton close = find(activity.getWindow().getDecorView(), FloatButton.class);
        // The close button stays hidden until the page calls the bridge's ready method.
        assertEquals(View.GONE, close.getVisibility());
        page(activity, "ready");
        assertEquals(View.VISIBLE, close.getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        page(activity, "requestPermission", Manifest.permission.CAMERA);
        // A runtime permission is requested with request code 10000001.
        assertEquals(10000001, shadow.getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the grant is made, a pause and resume is enough for the result to reach the page as
        // a javascript: URL carrying the permission name and true.
        started.get(started.size() - 1).pause().resume();
        assertEquals("javascript:onPermissionResult('android.permission.CAMERA',true)", shadowWeb.getLastLoadedUrl());
        // Usage-stats access cannot be requested at runtime, so the activity opens the usage
        // access settings screen for a result. Even a cancelled result is reported back to the
        // page; only the prefix is checked because the granted value is not fixed here.
        page(activity, "requestPermission", Manifest.permission.PACKAGE_USAGE_STATS);
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        shadow.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(shadowWeb.getLastLoadedUrl().startsWith("javascript:onPermissionResult('android.permission.PACKAGE_USAGE_STATS',"));

        close.performClick();
        assertTrue(activity.isFinishing());
        // Removed from started before destroying, so the WebView's destroy is checked once and no
        // second teardown happens.
        started.remove(started.size() - 1).pause().stop().destroy();
        assertTrue(shadowWeb.wasDestroyCalled());
    }

    @Test
    public void offlineLoadErrorShowsRetry() {
        String url = server.baseUrl() + "/placement/wall?key=key1&uid=u7";
        OksActivity activity = start(OksActivity.class, new Intent().putExtra("Url", url).putExtra("newWv", true));
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        ViewGroup container = (ViewGroup) web.getParent();
        // An error while a network is active leaves the container holding only the WebView.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "online", url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same error adds a retry TextView as the container's second
        // child.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", url);
        shadowOf(Looper.getMainLooper()).idle();
        TextView failed = (TextView) container.getChildAt(1);
        assertEquals(activity.getString(R.string.okspin_load_failed), failed.getText().toString());

        // Tapping the retry text reloads the same URL, and the finished load removes the retry
        // view again.
        failed.performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void referrerLinkShowsPageThenRelaunchesApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = server.baseUrl() + "/placement/wall?key=key1&uid=u7";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hisp://open?referrer=" + Uri.encode(url)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The manifest resolves this link to OksActivity, which proves the intent filter is
        // declared.
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(OksActivity.class.getName(), resolved.activityInfo.name);
        OksActivity activity = start(OksActivity.class, link.setClassName(app, resolved.activityInfo.name));
        assertEquals(url, shadowOf(find(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Opening through the referrer sets ok_referrer_opened in the "SpinInfo" preferences.
        assertTrue(app.getSharedPreferences("SpinInfo", 0).getBoolean("ok_referrer_opened", false));
        // Back is ignored on this screen. Only the page's close call finishes it and then starts
        // the host app's SplashActivity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        page(activity, "close");
        assertTrue(activity.isFinishing());
        assertEquals("com.lorbelio.road.SplashActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referrerLinkWithoutReferrerFinishes() {
        // A link with no referrer parameter finishes the activity straight away.
        assertTrue(start(OksActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hisp://open"))).isFinishing());
    }

    @Test
    public void gSpaceRewardKeepsOrdersAndOriginal() {
        List<GSpaceReward.GSpaceOrder> orders = new ArrayList<>();
        orders.add(new GSpaceReward.GSpaceOrder());
        // The builder keeps the given list object itself, and toString returns the original text
        // unchanged.
        GSpaceReward reward = GSpaceReward.createBuilder().rewardList(orders).original("{\"orders\":1}").build();
        assertSame(orders, reward.getOrders());
        assertEquals("{\"orders\":1}", reward.toString());
    }
}
