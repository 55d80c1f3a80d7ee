/*
 * Drives MainActivity against a local RoadServer started for each test and stopped afterwards. The
 * game URL is stored Base64-encoded in the "_gameurl" preference before launch, and the activity
 * is expected to load it decoded. The tests cover the normal dashboard, the announcement call
 * returning a false status, no network, an active VPN and a root check. The VPN and root checks
 * only run when their "_vpn" or "_root" preference is "1".
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.lorbelio.road.sdkoffers.Offers_Activity;
import com.lorbelio.road.transaction.Transaction_Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import app.support.AppUtils;
import app.support.RootDetector;
import road.RoadServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private RoadServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        String game = server.baseUrl + "game/index.html";
        // Base64.DEFAULT adds a trailing newline, so the activity must decode the value for the
        // loaded URL to match the plain game URL.
        AppUtils.savePref(context, "_gameurl", Base64.encodeToString(game.getBytes(), Base64.DEFAULT));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dashboardLoadsGameShowsAnnouncementAndCount() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(server.baseUrl + "game/index.html", shadowOf(main.webView).getLastLoadedUrl());
        // Waits for a dialog that has an i_title view, because the loading dialog can be the
        // latest dialog before the announcement arrives.
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.i_title) != null);
        Dialog announcement = ShadowDialog.getLatestDialog();
        assertEquals("Welcome", ((TextView) announcement.findViewById(R.id.i_title)).getText().toString());
        // The loading dialog has been dismissed by the time the announcement is shown.
        assertTrue(!main.loadingDialog.isShowing());
        // The header shows the server's count of 2 and the same value is saved as
        // notification_counter.
        AppTestSupport.await(() -> main.headerText.getText().toString().equals("2"));
        assertEquals("2", AppUtils.getPref(main, "notification_counter"));

        main.findViewById(R.id.transaction).performClick();
        assertEquals(Transaction_Status.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Earn first shows an attention alert, and only its positive button goes on to
        // Offers_Activity.
        main.findViewById(R.id.earn).performClick();
        AlertDialog attention = ShadowAlertDialog.getLatestAlertDialog();
        attention.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Offers_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void announcementFalseStatusToastsTheMessageAndClosesTheWait() throws Exception {
        // Without an announcement entry, the server answers with a false status whose message is
        // shown as a toast.
        server.state.remove("announcement");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No announcement", ShadowToast.getTextOfLatestToast());
        assertFalse(main.loadingDialog.isShowing());
        // Both the loading dialog and the latest dialog are closed, and the screen still responds
        // to taps afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.transaction).performClick();
        assertEquals(Transaction_Status.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsTheExitDialog() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity skip creating the WebView and show the
        // connection exit dialog first.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(main.webView);
        Dialog exit = ShadowDialog.getShownDialogs().get(0);
        assertNotNull(exit.findViewById(R.id.btn_connection_exit));
        exit.findViewById(R.id.btn_connection_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void vpnWarningShowsWhenAVpnIsActive() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network reports a VPN transport, and the "_vpn" preference turns the check
        // on.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        AppUtils.savePref(context, "_vpn", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The VPN dialog is held in a static field of RootDetector, and its button finishes the
        // activity.
        assertTrue(RootDetector.vpnDialog.isShowing());
        RootDetector.vpnDialog.findViewById(R.id.vpn_btn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rootWarningShowsOnceWhenTheCheckIsOn() {
        // "test-keys" build tags together with "_root" set to "1" trigger the root warning.
        ShadowBuild.setTags("test-keys");
        AppUtils.savePref(context, "_root", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog warning = RootDetector.rootDialog;
        assertTrue(warning.isShowing());
        // A further onResume keeps the same dialog instance, so the warning is not created a
        // second time.
        main.onResume();
        assertTrue(RootDetector.rootDialog == warning);
    }
}
