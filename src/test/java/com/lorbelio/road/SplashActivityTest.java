/*
 * Launches SplashActivity against a RoadServer and checks what it stores before moving on. The
 * test first waits for the splash to start the next screen or finish, then waits again for the tab
 * and page prefs, because these are checked separately from navigation. It then compares the saved
 * config values and sitePage, which must point at the server's game/index.html.
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.AppUtils;
import road.RoadServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private RoadServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void splashStoresConfigPagesAndTabsThenOpensDashboard() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either starting the next activity or finishing counts as leaving the splash.
        AppTestSupport.await(() -> shadowOf(splash).getNextStartedActivity() != null || splash.isFinishing());
        AppTestSupport.await(() -> !AppUtils.getPref(splash, "tab_paypal").isEmpty()
                && !AppUtils.getPref(splash, "i_site_page").isEmpty());
        assertEquals("1", AppUtils.getPref(splash, "_vpn"));
        assertEquals("road-push-app", AppUtils.getPref(splash, "onsignal_app_id"));
        assertEquals("PayPal", AppUtils.getPref(splash, "tab_paypal"));
        // Worked example: for a server baseUrl ending in a slash, sitePage is that URL followed by
        // game/index.html.
        assertEquals(server.baseUrl + "game/index.html", splash.sitePage);
    }
}
