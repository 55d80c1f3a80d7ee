/*
 * Drives Offers_Activity and the pages it opens against a local RoadServer whose offers list
 * yields five rows. Rows are tapped through their offers_layout view after the list has been laid
 * out. The tests check the toast, web page, browser or API-list screen that each row type leads
 * to. An extra OkSpin row, served by its own OkSpinServer, must start OksActivity once init
 * succeeds.
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivik.ok.gp.OkSpin;
import com.jalvivik.ok.gp.activity.OksActivity;
import com.lorbelio.road.apiofferwals.PageApiOfferwal;
import com.lorbelio.road.sdkoffers.Offers_Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okspin.OkSpinServer;
import road.RoadServer;

/** The offer walls screen, each type's branch, and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest {
    private RoadServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void tap(Offers_Activity screen, int row) {
        // findViewHolderForAdapterPosition only returns a holder for a row that has been laid out,
        // so the list is laid out before the row is looked up.
        RecyclerView list = ScreensTest.laidOut(screen.findViewById(R.id.sdkrecy_offers_offers));
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.offers_layout).performClick();
    }

    @Test
    public void eachOfferTypeOpensItsWall() throws Exception {
        Offers_Activity screen = Robolectric.buildActivity(Offers_Activity.class).setup().get();
        // Rows arrive from the server asynchronously, so the test waits until all five are loaded
        // before tapping.
        AppTestSupport.await(() -> screen.offersList.size() == 5);

        tap(screen, 0);
        // The Tapjoy and IronSource rows only toast that their wall is not available in this
        // environment.
        assertEquals("Tapjoy offer wall is not available", ShadowToast.getTextOfLatestToast());
        tap(screen, 3);
        assertEquals("IronSource offer wall is not available", ShadowToast.getTextOfLatestToast());

        tap(screen, 1);
        Intent web = shadowOf(screen).getNextStartedActivity();
        // A web wall row opens PrivacyActivity with the wall URL in the "Intent" extra.
        assertEquals(PrivacyActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://luckywall.net/offerwall/lw-key/", web.getStringExtra("Intent"));

        tap(screen, 4);
        Intent custom = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, custom.getAction());
        // The custom row opens a VIEW intent whose uid is empty here and whose country is appended
        // last.
        assertTrue(custom.getDataString().startsWith("https://partner.example/wall?uid=&country="));
    }

    @Test
    public void okspinRowOpensItsPlacementAfterInit() throws Exception {
        OkSpinServer okspin = new OkSpinServer().addPlacement("ok-key", "wall", true);
        System.setProperty(OkSpin.BASE_URL_PROPERTY, okspin.baseUrl());
        // Appending a sixth offer of type okspin to the server's state before launch gives the
        // screen six rows.
        server.state.getJSONArray("offers").put(new JSONObject().put("type", "okspin").put("app_key", "ok-key").put("placement", "wall"));
        Offers_Activity screen = Robolectric.buildActivity(Offers_Activity.class).setup().get();
        AppTestSupport.await(() -> screen.offersList.size() == 6);
        tap(screen, 5);
        // OkSpin init completes asynchronously, so the test waits until an activity has actually
        // been started.
        AppTestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent wall = shadowOf(screen).getNextStartedActivity();
        assertEquals(OksActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("wall", wall.getStringExtra("PlacementId"));
        // The wall is opened for placement "wall" with newWv set to true.
        assertTrue(wall.getBooleanExtra("newWv", false));
        okspin.stop();
    }

    @Test
    public void privacyPageLoadsAndRefreshes() {
        String url = server.baseUrl + "game/index.html";
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("Intent", url)).setup().get();
        // The refresh indicator is on while the page loads, and the WebView client's
        // onPageFinished turns it off.
        assertTrue(page.swipeRefresh.isRefreshing());
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, url);
        assertFalse(page.swipeRefresh.isRefreshing());
    }

    @Test
    public void apiOfferWallRowListsTheServersOffersWithTheirReward() throws Exception {
        Offers_Activity screen = Robolectric.buildActivity(Offers_Activity.class).setup().get();
        AppTestSupport.await(() -> screen.offersList.size() == 5);
        tap(screen, 2);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PageApiOfferwal.class.getName(), intent.getComponent().getClassName());
        // The API URL is built from the server base with api_key dt-key and a country parameter.
        assertTrue(intent.getStringExtra("url_json_api").startsWith(server.baseUrl + "offerwall/api?api_key=dt-key&country="));
        PageApiOfferwal page = Robolectric.buildActivity(PageApiOfferwal.class, intent).setup().get();
        AppTestSupport.await(() -> page.offers.size() == 1);
        RecyclerView list = ScreensTest.laidOut(page.findViewById(R.id.apioffers_recycler));
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Try the puzzle app", ((TextView) row.findViewById(R.id.api_tv_title)).getText().toString());
        // The row shows the offer's title and its reward of 250 taken from the server's reply.
        assertEquals("250", ((TextView) row.findViewById(R.id.tv_api_amount)).getText().toString());
        row.findViewById(R.id.apicard_click).performClick();
        // Tapping the card opens the offer's own link as a VIEW intent.
        assertEquals("https://partner.example/offer/501", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
