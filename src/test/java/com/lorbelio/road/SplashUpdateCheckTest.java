/*
 * Checks the update check that SplashActivity runs at launch: no update, an update to start, a
 * flow that cannot be sent, and a missing update service. What the service reports is set through
 * static fields on AppUpdateService. Those fields and Utils.component outlive a test, so setUp
 * clears component and tearDown puts back availability 1 and a null update intent. launch() waits
 * for any started activity with peek, which leaves it queued for nextStarted() to take and check.
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;

import com.android.vending.AppUpdateService;
import com.google.android.play.core.install.InstallException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.callback.AppUpdateSuccessListener;
import app.update.AppUpdateInfo;
import app.update.AppUpdateManager;
import app.update.Utils;
import road.RoadServer;
import tasks.PlayTask;

/** The update check that SplashActivity runs at launch, against the update-service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateCheckTest {

    private RoadServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // Static, so it is cleared before every test to avoid a value left by an earlier one.
        Utils.component = null;
    }

    @After
    public void tearDown() {
        server.stop();
        // Availability 1 is the no-update case that noUpdateContinuesToTheDashboard relies on
        // without setting it.
        AppUpdateService.updateAvailability = 1;
        AppUpdateService.immediateUpdateIntent = null;
    }

    private SplashActivity launch() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek does not consume the started intent, so the tests can still read it with
        // getNextStartedActivity.
        AppTestSupport.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    private static String nextStarted(SplashActivity splash) {
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noUpdateContinuesToTheDashboard() throws Exception {
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertNull(shadowOf(splash).getLastIntentSenderRequest());
    }

    @Test
    public void availableUpdateStartsTheImmediateFlowAndStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent update = new Intent("com.lorbelio.road.UPDATE");
        // Availability 2 together with an immediate-update PendingIntent must make the splash send
        // that intent with request code 101.
        AppUpdateService.updateAvailability = 2;
        AppUpdateService.immediateUpdateIntent = PendingIntent.getActivity(app, 0, update, PendingIntent.FLAG_IMMUTABLE);
        SplashActivity splash = launch();
        assertEquals(101, shadowOf(splash).getLastIntentSenderRequest().requestCode);
        assertEquals("com.lorbelio.road.UPDATE", shadowOf(splash).getNextStartedActivity().getAction());
        // Nothing follows the update intent, so the dashboard is not opened and the splash stays.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void updateFlowThatCannotBeSentContinuesToTheDashboard() {
        // Built without setup, so onCreate has not run and the update manager can be swapped
        // before the listener uses it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // Only the start of the flow matters here: it always throws SendIntentException, and the
        // listener must fall back to MainActivity.
        splash.appUpdateManager = new AppUpdateManager() {
            public PlayTask getAppUpdateInfo() {
                return null;
            }

            public boolean startUpdateFlowForResult(AppUpdateInfo info, SplashActivity activity) throws IntentSender.SendIntentException {
                throw new IntentSender.SendIntentException();
            }
        };
        PendingIntent update = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.lorbelio.road.UPDATE"), PendingIntent.FLAG_IMMUTABLE);
        new AppUpdateSuccessListener(splash).onSuccess(new AppUpdateInfo(2, 0, 0, update, null, null, null));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void missingUpdateServiceContinuesToTheDashboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removing the service from the shadow package manager makes the update lookup fail; the
        // task must carry an InstallException whose error code is -9, while the splash still goes
        // to MainActivity.
        shadowOf(app.getPackageManager()).removeService(new ComponentName(app, AppUpdateService.class));
        SplashActivity splash = launch();
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        PlayTask task = splash.appUpdateManager.getAppUpdateInfo();
        assertEquals(-9, ((InstallException) task.exception).getErrorCode());
    }
}
