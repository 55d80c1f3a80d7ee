/*
 * Runs the Youmi offer-wall screens in Robolectric against a local YoumiServer, with a plain
 * Application unless a test asks for App. setUp starts the server, initializes the SDK with key1
 * and waits until the SDK has set the coin unit, so every test starts with a loaded config. Tests
 * add an offer (id 7) and its steps to the server, open the task detail for that id, press its
 * button and check what is started or recorded. Tests that use usage time wait on UsageMonitor's
 * executor. Tests that replace RxJava schedulers or error handlers rely on tearDown resetting
 * RxJavaPlugins.
 */
package net.youmi.overseas.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbelio.road.App;
import com.lorbelio.road.AppTestSupport;
import com.lorbelio.road.sdkoffers.Offers_Activity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.youmi.overseas.android.base.YoumiWebActivity;
import net.youmi.overseas.android.ui.activity.YoumiTaskDetailActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.sdk.SdkUtils;

import road.RoadServer;
import record.RunningTimeRecord;

import session.AppSession;

import tracker.UsageMonitor;

import widget.TipsDialog;

import youmi.YoumiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YoumiOfferWallTest {
    private static final String GAME = "com.example.game";
    /**
     * JUnit builds a new test object for each test, so every test gets its own server.
     */
    private final YoumiServer server = new YoumiServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        // AppSession is a singleton that outlives tests; clearing coinUnit first means the wait
        // below passes only once this test's init has set it again.
        AppSession.getInstance().coinUnit = "";
        YoumiOffersWallSdk.init(app, "key1");
        AppSession.getInstance().userId = "u1";
        await(() -> AppSession.getInstance().coinUnit.equals("coins"));
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Polls up to 300 times, sleeping 10 ms each time and running pending main-looper work, so a
     * test waits about 3 seconds at most; the final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Queues a latch task on UsageMonitor's executor and fails unless the executor runs it within
     * 5 seconds; the tests use it to wait after work the monitor was given earlier.
     */
    private static void awaitMonitor() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        UsageMonitor.instance.executor.execute(latch::countDown);
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    /**
     * All arguments go straight to the offer's first step (id 21). Worked payout: the offer pays
     * 50, shown with coinUnit as Earn 50coins. The tests use payout type 1 for a web link, 2 for a
     * store install and 3 for time spent in the game.
     */
    private YoumiServer.Offer offer(int payoutType, String link, long interval, int seconds) {
        return server.addStep(server.addOffer(7, "Game", GAME, 50), 21, "Try the game", payoutType, link, interval, seconds);
    }

    private ActivityController<YoumiTaskDetailActivity> open() throws InterruptedException {
        // oid 7 must match the offer id used in offer().
        Intent intent = new Intent(app, YoumiTaskDetailActivity.class).putExtra("oid", 7L);
        ActivityController<YoumiTaskDetailActivity> controller = Robolectric.buildActivity(YoumiTaskDetailActivity.class, intent).setup();
        // The detail shows a loading dialog while it fetches; it counts as loaded once the dialog
        // is closed.
        await(() -> !controller.get().loadingDialog.isShowing());
        return controller;
    }

    private Intent press(YoumiTaskDetailActivity activity) throws InterruptedException {
        activity.doTaskView.performClick();
        await(() -> !activity.loadingDialog.isShowing());
        // Null when the press started nothing, as in the countdown test.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Installs GAME with a launcher activity so a launch intent for it resolves, and sets the
     * usage-stats app op for this app to allowed or ignored.
     */
    private void installGame(boolean usageAccess) {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = GAME;
        launcher.activityInfo.name = GAME + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME), launcher);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), usageAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    @Test
    @Config(application = App.class)
    public void offersScreenYoumiRowOpensTheWallWhoseRowOpensTheSteps() throws Exception {
        offer(1, null, 0, 0);
        RoadServer road = AppTestSupport.startServer();
        road.state.getJSONArray("offers").put(new JSONObject().put("title", "Youmi").put("type", "youmi").put("app_key", "key2"));
        try {
            Offers_Activity screen = Robolectric.buildActivity(Offers_Activity.class).setup().get();
            RecyclerView rows = screen.findViewById(com.lorbelio.road.R.id.sdkrecy_offers_offers);
            // The Youmi row is appended last, so its position is the array length minus 1 and the
            // list is full at that index plus 1.
            int youmiRow = road.state.getJSONArray("offers").length() - 1;
            await(() -> screen.offersList.size() == youmiRow + 1);
            rows.measure(0, 0);
            // 4000 pixels tall so the last row is laid out and has a view holder.
            rows.layout(0, 0, 1000, 4000);
            rows.findViewHolderForAdapterPosition(youmiRow).itemView.performClick();
            // Tapping the row must store its app_key in AppSession before opening the wall.
            assertEquals("key2", AppSession.getInstance().appKey);
            YoumiOffersActivity wall = Robolectric.buildActivity(YoumiOffersActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            ListView list = (ListView) shadowOf(wall).getContentView();
            await(() -> list.getAdapter().getCount() == 1);
            list.performItemClick(null, 0, 0);
            Intent detail = shadowOf(wall).getNextStartedActivity();
            assertEquals(YoumiTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(7L, detail.getLongExtra("oid", 0));
        } finally {
            // tearDown stops only the Youmi server, so the RoadServer is stopped here even when an
            // assert fails.
            road.stop();
        }
    }

    @Test
    public void detailShowsStepsAndEarnButton() throws Exception {
        // A second step (id 22) is added to the offer, so the detail must list two steps.
        server.addStep(offer(1, null, 0, 0), 22, "Install the game", 2, "https://play.google.com/store/apps/details?id=" + GAME, 0, 0);
        YoumiTaskDetailActivity activity = open().get();
        assertEquals(2, activity.stepRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.doTaskView.getVisibility());
        assertEquals("Earn 50coins", activity.doTaskView.getText().toString());
    }

    @Test
    public void detailWithoutStepsShowsNoEarnButtonAndNoError() throws Exception {
        // An offer with no steps must hide the earn button and must not show the TipsDialog used
        // for errors.
        server.addOffer(7, "Game", GAME, 50);
        YoumiTaskDetailActivity activity = open().get();
        assertEquals(View.GONE, activity.doTaskView.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog() instanceof TipsDialog);
    }

    @Test
    public void linkStepStartsOnServerAndOpensInAppWebPage() throws Exception {
        offer(1, null, 0, 0);
        Intent web = press(open().get());
        assertEquals(YoumiWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Try the game", web.getStringExtra("title"));
        YoumiWebActivity page = Robolectric.buildActivity(YoumiWebActivity.class, web).setup().get();
        WebView view = page.findViewById(net.youmi.overseas.android.R.id.web_view);
        assertEquals(web.getStringExtra("url"), shadowOf(view).getLastLoadedUrl());
        // The link step is first reported to the server, so the page URL is the server's click
        // endpoint, built from the youmi.base.url system property.
        assertTrue(web.getStringExtra("url").startsWith(System.getProperty("youmi.base.url") + "click?"));
    }

    @Test
    public void installStepOpensStoreAndRecordsPendingInstall() throws Exception {
        offer(2, "https://play.google.com/store/apps/details?id=" + GAME, 0, 0);
        // A store activity is registered for this market intent so it resolves; pressing must open
        // it with the same market URI.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GAME)).setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        Intent started = press(open().get());
        assertEquals(market.getData(), started.getData());
        // The pending install is saved under key1 and the game's package, with the step id 21 as
        // reportId and the offer id 7 as adId.
        RunningTimeRecord record = SdkUtils.getRunningTime("key1", GAME);
        assertEquals("21", record.reportId);
        assertEquals(7L, record.adId);
    }

    @Test
    public void usageStepIsReportedOnceTheAppWasUsedLongEnough() throws Exception {
        offer(3, "android-app://" + GAME + "/https/example.com/play", 0, 1);
        installGame(true);
        ActivityController<YoumiTaskDetailActivity> controller = open();
        assertEquals(GAME, press(controller.get()).getComponent().getPackageName());
        awaitMonitor();
        // Worked numbers: the step asks for 1 second, stored as a target of 1000 ms.
        assertEquals(1000L, SdkUtils.getRunningTime("key1", GAME).targetTime);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(GAME, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        // The usage events are stamped with wall-clock time, so a real 1.1 s pause puts at least
        // 1000 ms between foreground and background.
        Thread.sleep(1100);
        shadowOf(usage).addEvent(GAME, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_BACKGROUND);
        // Advancing the main looper by one check period runs the monitor's periodic check, which
        // then works on its executor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UsageMonitor.CHECK_PERIOD_MS));
        awaitMonitor();
        RunningTimeRecord record = SdkUtils.getRunningTime("key1", GAME);
        assertTrue(record.ranTime >= 1000L);
        // Reaching the target reports the step and clears the step id that was stored before.
        assertEquals("", record.reportId);
        // Resuming reloads the detail, and a finished step leaves no earn button.
        controller.pause().resume();
        await(() -> controller.get().doTaskView.getVisibility() == View.GONE);
    }

    @Test
    public void usageStepWithoutUsageAccessAsksForItFirst() throws Exception {
        offer(3, "android-app://" + GAME + "/https/example.com/play", 0, 5);
        installGame(false);
        YoumiTaskDetailActivity activity = open().get();
        activity.doTaskView.performClick();
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(net.youmi.overseas.android.R.string.task_detail_request_permissions_tips), tips.messageView.getText().toString());
        tips.findViewById(net.youmi.overseas.android.R.id.tv_tips_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Confirming the tips dialog opens only the usage-access settings screen; the game is not
        // launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void countdownAfterAStartRefusesEarlyPressAndStopsWithTheScreen() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The countdown runs on the computation scheduler, so it moves only when this
        // TestScheduler is advanced; io work runs at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        offer(1, null, 60, 0);
        ActivityController<YoumiTaskDetailActivity> controller = open();
        YoumiTaskDetailActivity activity = controller.get();
        press(activity);
        // Pausing and resuming reloads the detail, which starts the countdown for the 60-second
        // interval.
        controller.pause().resume();
        await(() -> activity.countdownSubscription != null);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Worked numbers: 60 seconds minus the 1 second advanced shows 00:59, which the pattern
        // accepts.
        await(() -> activity.doTaskView.getText().toString().matches("00:5[0-9]"));
        assertNull(press(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please try again in "));
        // Destroying the screen must cancel the countdown and detach the presenter from its view.
        controller.pause().stop().destroy();
        assertNull(activity.countdownSubscription);
        assertNull(activity.presenter.view);
    }

    @Test
    public void leavingWhileLoadingDropsTheDisposedCallAndALaterLoadStillAnswers() throws Exception {
        offer(1, null, 0, 0);
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Collects errors that RxJava could not deliver to a subscriber.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // The screen is built, given 300 ms, and destroyed while this thread holds the server
        // object's lock.
        synchronized (server) {
            ActivityController<YoumiTaskDetailActivity> leaving = Robolectric.buildActivity(YoumiTaskDetailActivity.class,
                    new Intent(app, YoumiTaskDetailActivity.class).putExtra("oid", 7L)).setup();
            Thread.sleep(300);
            leaving.pause().stop().destroy();
        }
        Thread.sleep(500);
        // After 500 ms the disposed load must not have produced an undelivered error.
        assertEquals(Collections.emptyList(), undelivered);
        // A new detail screen loaded afterwards must still get its one step.
        assertEquals(1, open().get().stepRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerShowsNetworkError() throws Exception {
        offer(1, null, 0, 0);
        // Stopped before the detail opens, so its first load fails.
        server.stop();
        YoumiTaskDetailActivity activity = open().get();
        TipsDialog tips = (TipsDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(net.youmi.overseas.android.R.string.youmi_network_error), tips.messageView.getText().toString());
        // The network error is shown in a TipsDialog, and the detail screen stays open.
        assertFalse(activity.isFinishing());
    }
}
