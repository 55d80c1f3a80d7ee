/*
 * Runs the app's setup and its notification, transaction and profile screens in Robolectric
 * against a RoadServer started for each test. Each screen test builds an activity, waits for its
 * server load, and then checks the rows or fields shown and, where the screen writes data, the
 * server state or saved prefs. laidOut() gives a RecyclerView a layout pass so its view holders
 * exist. Stopping the server mid-test checks the error toast on a second load.
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.lorbelio.road.notification.NotificationPage;
import com.lorbelio.road.profile.Profile;
import com.lorbelio.road.transaction.Transaction_Status;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.support.AppUtils;
import road.RoadServer;

/** The app's setup and its list and profile screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private RoadServer server;
    /**
     * The Robolectric application cast to the app's own App class, so its onCreate and request
     * queue can be reached directly.
     */
    private App app;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        app = (App) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measuring and laying out creates the holders that findViewHolderForAdapterPosition needs; it
     * returns the same list so calls can chain.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void appSetsUpPushWithSavedIdsAndOneQueue() {
        // Robolectric already ran onCreate before the test, when these prefs did not exist, so
        // onCreate is called again after saving them and must pass both ids to OneSignal.
        AppUtils.savePref(app, "onsignal_app_id", "road-push-app");
        AppUtils.savePref(app, "user_id", "42");
        app.onCreate();
        assertSame(app, App.getInstance());
        assertEquals("road-push-app", OneSignal.appId);
        assertEquals("42", OneSignal.externalUserId);
        app.addToRequestQueue(new StringRequest(server.baseUrl + "game/index.html", r -> { }, e -> { }), "a");
        // Captured after the first request and compared after the second: both requests must go
        // through one shared queue.
        RequestQueue queue = app.requestQueue;
        app.addToRequestQueue(new StringRequest(server.baseUrl + "game/index.html", r -> { }, e -> { }), "b");
        assertSame(queue, app.requestQueue);
    }

    @Test
    public void notificationsListAndDeleteARow() throws Exception {
        NotificationPage page = Robolectric.buildActivity(NotificationPage.class).setup().get();
        // The server starts with two notifications.
        AppTestSupport.await(() -> page.notifications.size() == 2);
        assertEquals("Bonus", ((TextView) laidOut(page.list).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.title)).getText().toString());
        // The row leaves the local list at once (checked synchronously below), while the deletion
        // toast and the server's shorter array follow once the delete request is answered.
        page.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
        assertEquals(1, page.notifications.size());
        AppTestSupport.await(() -> "Notification deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.getJSONObject("notifications").getJSONArray("").length());
    }

    @Test
    public void transactionsShowTheUsersRows() throws Exception {
        Transaction_Status screen = Robolectric.buildActivity(Transaction_Status.class).setup().get();
        // The server holds one transaction for the user, with id 1001.
        AppTestSupport.await(() -> screen.items.size() == 1);
        RecyclerView list = laidOut(screen.findViewById(R.id.trans_recyclerview));
        TextView transId = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.trans_id);
        assertEquals("Trans ID: 1001", transId.getText().toString());
        // Once the rows are shown, the progress bar must be hidden.
        assertFalse(screen.progressBar.isShown());
    }

    @Test
    public void profileShowsAndSavesTheServersUserAndToastsAFailure() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu button must start Profile; the captured intent is reused below so the Profile
        // under test gets exactly what MainActivity sent.
        main.findViewById(R.id.menu).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Profile.class.getName(), started.getComponent().getClassName());
        Profile profile = Robolectric.buildActivity(Profile.class, started).setup().get();
        TextView email = profile.findViewById(R.id.profile_emailView);
        // The name and email come from the server's user record, and Profile must also save them
        // to the user_name and user_email prefs.
        AppTestSupport.await(() -> email.getText().toString().equals("player@example.com"));
        assertEquals("Player", ((TextView) profile.findViewById(R.id.profile_nameView)).getText().toString());
        // The country field must hold exactly two characters.
        assertTrue(((TextView) profile.findViewById(R.id.profile_countryView)).getText().length() == 2);
        assertEquals("Player", AppUtils.getPref(app, "user_name"));
        assertEquals("player@example.com", AppUtils.getPref(app, "user_email"));

        server.stop();
        // A second Profile built after the server stopped must toast internet_connection_error, a
        // different string from the payout page's network error.
        Robolectric.buildActivity(Profile.class, started).setup();
        AppTestSupport.await(() -> app.getString(R.string.internet_connection_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
