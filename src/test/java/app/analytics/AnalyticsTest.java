/*
 * Exercises the analytics pieces under Robolectric: ActivityTracker's foreground and background
 * callbacks, SessionManager's events and session ids, ad id fetching over a bound service, device
 * info JSON, the device probes, logging and parameter flattening. Static state (collected events,
 * the cached ad id, common params, the log switch) is reset around each test so tests stay
 * independent.
 */
package app.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.LogConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {
    private Application app;
    private ActivityTracker tracker;
    /**
     * Records "fg" and "bg" in the order the tracker reports them.
     */
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        tracker = new ActivityTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        tracker.listeners.add(new ActivityTracker.LifecycleListener() {
            public void onForeground(Activity a) { seen.add("fg"); }
            public void onBackground(Activity a) { seen.add("bg"); }
        });
        EventCollector.received.clear();
        AdvertisingIdFetcher.adIdInfo = null;
    }

    @After
    public void tearDown() {
        AnalyticsCore.Holder.INSTANCE.commonParams.clear();
        LogConfig.enabled = false;
    }

    private static void flushEvents() throws Exception {
        // Blocks until an empty task queued after the events has run; with an executor that runs
        // tasks in order, every earlier event has been dispatched by then.
        EventDispatcher.getInstance().executor.submit(() -> {}).get();
    }

    @Test
    public void tracksForegroundAndBackground() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Arrays.asList("fg"), seen);
        // Stopping the only started activity is reported as a move to the background.
        c.pause().stop();
        assertEquals(Arrays.asList("fg", "bg"), seen);
        c.restart().resume();
        assertEquals(Arrays.asList("fg", "bg", "fg"), seen);
        assertSame(c.get(), tracker.activities.getFirst());
        c.pause().stop().destroy();
        Robolectric.buildActivity(Activity.class).setup();
        // Destroying one activity and then starting another still gives one bg and one fg, for
        // five entries in all.
        assertEquals(Arrays.asList("fg", "bg", "fg", "bg", "fg"), seen);
    }

    @Test
    public void configurationChangeCountsNothing() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        Configuration conf = new Configuration(app.getResources().getConfiguration());
        conf.orientation = Configuration.ORIENTATION_LANDSCAPE;
        Activity before = c.get();
        c.configurationChange(conf);
        assertNotSame(before, c.get());
        // Robolectric recreates the activity, as rotation would, yet the recreation's stop and
        // start must not count as background: the started count stays 1 and the change counter
        // returns to 0.
        assertFalse(seen.contains("bg"));
        assertEquals(1, tracker.startedCount);
        assertEquals(0, tracker.configChangeCount);
        assertFalse(tracker.inBackground);
    }

    @Test
    public void sessionSendsResumeAndPauseEvents() throws Exception {
        // Common params must be non-empty, or events are dropped, as the next test shows.
        AnalyticsCore.Holder.INSTANCE.commonParams.put("appid", "a1");
        tracker.listeners.add(new SessionManager());
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        flushEvents();
        List<EventTask> got = EventCollector.received;
        // One setup plus one pause and stop gives exactly a resume and then a pause; the pause
        // carries type app, the common params and a Long dur.
        assertEquals(2, got.size());
        assertEquals("resume", got.get(0).eventCode);
        assertEquals("pause", got.get(1).eventCode);
        assertEquals("app", got.get(1).type);
        assertEquals("a1", got.get(1).commonParams.get("appid"));
        assertTrue(got.get(1).params.get("dur") instanceof Long);
    }

    @Test
    public void eventsDroppedWhileCommonParamsEmpty() throws Exception {
        tracker.listeners.add(new SessionManager());
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        flushEvents();
        // Same lifecycle with no common params: nothing reaches the collector.
        assertTrue(EventCollector.received.isEmpty());
    }

    @Test
    public void sessionIdKeptWithinTimeoutAndRenewedAfter() {
        SessionManager s = new SessionManager();
        s.onForeground(null);
        // A first foreground with no pause before it leaves sessionId null.
        assertNull(s.sessionId);
        s.onBackground(null);
        // Moving pauseTime back 31000 ms makes the gap look 31 s long, enough for the next
        // foreground to set a new id.
        s.pauseTime -= 31000;
        s.onForeground(null);
        String first = s.sessionId;
        assertNotNull(first);
        s.onBackground(null);
        // An immediate return keeps the id; another 31 s gap replaces it.
        s.onForeground(null);
        assertEquals(first, s.sessionId);
        s.onBackground(null);
        s.pauseTime -= 31000;
        s.onForeground(null);
        assertNotEquals(first, s.sessionId);
    }

    @Test
    public void fetchesAdIdOverBinderOffMainThread() throws Exception {
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // Routes the ad id service bind intent to a local binder that answers "ad-42".
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdIdService"), new AdIdServiceStandIn("ad-42"));
        // onServiceConnected then runs directly inside bindService, without idling the main
        // looper.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        boolean[] done = new boolean[1];
        // Runs the fetch on a worker thread, and join waits at most 10000 ms before the checks.
        Thread t = new Thread(() -> AdvertisingIdFetcher.fetchAdvertisingId(app, () -> done[0] = true));
        t.start();
        t.join(10000);
        assertTrue(done[0]);
        assertEquals("ad-42", AdvertisingIdFetcher.adIdInfo.id);
        // The service connection must be released once the id has been read.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void cachedAdIdCompletesAtOnce() {
        AdvertisingIdFetcher.AdInfo cached = new AdvertisingIdFetcher.AdInfo("cached");
        AdvertisingIdFetcher.adIdInfo = cached;
        boolean[] done = new boolean[1];
        // With an id already cached, the callback runs before fetchAdvertisingId returns, and no
        // service is started.
        AdvertisingIdFetcher.fetchAdvertisingId(app, () -> done[0] = true);
        assertTrue(done[0]);
        assertSame(cached, AdvertisingIdFetcher.adIdInfo);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void buildsDeviceInfoJson() throws Exception {
        AdvertisingIdFetcher.adIdInfo = new AdvertisingIdFetcher.AdInfo("gaid-1");
        JSONObject json = DeviceInfoCollector.buildRequestJson(Collections.singletonMap("ch", "x"));
        assertEquals("gaid-1", json.getString("gaid"));
        assertEquals(app.getPackageName(), json.getString("bundle"));
        assertEquals("1.0.0", json.getString("sdkv"));
        assertEquals("1.0", json.getString("appv"));
        assertEquals("x", json.getJSONObject("cnl").getString("ch"));
        JSONObject again = DeviceInfoCollector.buildRequestJson(new HashMap<>());
        // uid stays the same across calls, while rid changes on each call.
        assertEquals(json.getString("uid"), again.getString("uid"));
        assertNotEquals(json.getString("rid"), again.getString("rid"));
    }

    @Test
    public void checksFacebookAndSetuid() throws Exception {
        // The package probe answers false until the package is installed through the shadow
        // package manager.
        assertFalse(DeviceChecks.isFacebookInstalled(app));
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(fb);
        assertTrue(DeviceChecks.isFacebookInstalled(app));
        File f = File.createTempFile("subin", null);
        // A fresh temp file gives false; the test expects true once the file is marked executable.
        assertFalse(DeviceChecks.isSetuidBinary(f.getPath()));
        f.setExecutable(true);
        assertTrue(DeviceChecks.isSetuidBinary(f.getPath()));
    }

    @Test
    public void logsOnlyWhileEnabled() {
        // Dropped because logging is still disabled, so only the later error is captured, under
        // tag AOA at ERROR level.
        Logger.logWarning("off");
        LogConfig.enabled = true;
        Logger.logErrorMessage("on");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AOA");
        assertEquals(1, logs.size());
        assertEquals("on", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(0).type);
    }

    @Test
    public void flattensParams() {
        Map<String, List<String>> in = new HashMap<>();
        in.put("a", Arrays.asList("x", "y", "z"));
        in.put("b", Collections.singletonList("q"));
        // Example: a=[x,y,z] joins to "x#y#z", b=[q] to "q" and c=[] to an empty string, while the
        // entry with the empty key is left out, giving 3 entries.
        in.put("", Collections.singletonList("n"));
        in.put("c", Collections.emptyList());
        Map<String, String> out = ParamEncoder.flattenParams(in);
        assertEquals(3, out.size());
        assertEquals("x#y#z", out.get("a"));
        assertEquals("q", out.get("b"));
        assertEquals("", out.get("c"));
    }
}
