/*
 * Drives the payout page (Character_Page) in Robolectric against a RoadServer started for each
 * test and stopped in tearDown. setUp saves the tab titles and user details as prefs before any
 * activity is built, because open() asserts the tab titles and the page reads them at creation.
 * open() then picks a tab's fragment and waits for the server data to arrive. tapRow() and send()
 * drive a row's dialog and the withdrawal form. The tests check the points shown, the server's own
 * points and transaction records, and which toast appears when the user or the server is missing.
 */
package com.lorbelio.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorbelio.road.characters.Character_Page;
import com.lorbelio.road.characters.TabFragmentAdapter;
import com.lorbelio.road.fragments.PaeyerFragment;
import com.lorbelio.road.fragments.PaypalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.support.AppUtils;
import road.RoadServer;

/** The payout page, its two tabs, and a withdrawal request on each. */
@RunWith(RobolectricTestRunner.class)
public class PayoutTest {
    /**
     * Fresh for every test; some tests stop it early to force a network failure, and tearDown
     * stops it again afterwards.
     */
    private RoadServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppUtils.savePref(RuntimeEnvironment.getApplication(), "tab_payeer", "Payeer");
        AppUtils.savePref(RuntimeEnvironment.getApplication(), "tab_paypal", "PayPal");
        AppUtils.savePref(RuntimeEnvironment.getApplication(), "user_name", "Player");
        AppUtils.savePref(RuntimeEnvironment.getApplication(), "user_email", "player@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * tab is the pager position, 0 for Payeer and 1 for PayPal; both fragments are read through
     * the PaeyerFragment type, which the cast here requires of the PayPal fragment too.
     */
    private PaeyerFragment open(int tab) throws InterruptedException {
        Character_Page page = Robolectric.buildActivity(Character_Page.class).setup().get();
        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertEquals("Payeer", tabs.getTabAt(0).getText().toString());
        assertEquals("PayPal", tabs.getTabAt(1).getText().toString());
        // Takes the fragment from the adapter's own list, so the index is the tab position rather
        // than the fragment manager's order.
        PaeyerFragment fragment = (PaeyerFragment) ((TabFragmentAdapter) page.viewPager.getAdapter()).fragments.get(tab);
        // Ready means the server answered: two withdrawal options are listed and the balance shows
        // its starting value of 500.
        AppTestSupport.await(() -> fragment.recyclerView.getAdapter().getItemCount() == 2
                && fragment.pointsView.getText().toString().equals("500"));
        return fragment;
    }

    private static void tapRow(PaeyerFragment fragment, int row) {
        RecyclerView list = fragment.recyclerView;
        // RecyclerView creates view holders only during a layout pass; without this measure and
        // layout, findViewHolderForAdapterPosition returns null and the click throws. The 1000 by
        // 2000 bounds leave room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Fills the withdrawal form and sends it. */
    private static void send(String message) {
        // Uses whatever dialog opened last, so it must be called right after the tap that shows
        // the form.
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.text_user_message)).setText(message);
        form.findViewById(R.id.imageviewdialogsend).performClick();
    }

    @Test
    public void payeerWithdrawalDeductsPointsAndReloadsThem() throws Exception {
        PaeyerFragment payeer = open(0);
        tapRow(payeer, 1);
        // The second option must not open the form; the expected dialog is the one with an OK
        // button.
        assertNotNull("not enough points", ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));

        tapRow(payeer, 0);
        // An empty message must leave the form open with the err_msg_message error on its field,
        // so the second send below reuses the same dialog.
        send("");
        EditText message = ShadowDialog.getLatestDialog().findViewById(R.id.text_user_message);
        assertEquals(payeer.getString(R.string.err_msg_message), message.getError().toString());
        send("payeer account P123");
        // Worked numbers: row 0 of Payeer costs 100, so 500 becomes 400 both on screen and on the
        // server. The request is recorded at index 1, after the one existing transaction, as
        // pending and titled Payeer 1$.
        AppTestSupport.await(() -> payeer.pointsView.getText().toString().equals("400"));
        assertEquals(400, server.points(""));
        assertEquals("pending", server.transactions.get("").getJSONObject(1).getString("status"));
        assertEquals("Payeer 1$", server.transactions.get("").getJSONObject(1).getString("title"));
    }

    @Test
    public void paypalWithdrawalUsesThePaypalOptions() throws Exception {
        PaeyerFragment paypal = open(1);
        assertTrue(paypal instanceof PaypalFragment);
        tapRow(paypal, 0);
        send("paypal player@example.com");
        // The first PayPal option costs 200, so the server balance goes from 500 to 300.
        AppTestSupport.await(() -> server.points("") == 300);
        assertEquals("PayPal 2$", server.transactions.get("").getJSONObject(1).getString("title"));
    }

    @Test
    public void answersAfterTheTabViewIsRebuiltOrGone() throws Exception {
        PaeyerFragment payeer = open(0);
        FragmentManager manager = payeer.getFragmentManager();
        // Detaching and reattaching rebuilds the fragment's view, which must load the list again
        // and hide the progress bar when done.
        manager.beginTransaction().detach(payeer).commitNow();
        manager.beginTransaction().attach(payeer).commitNow();
        AppTestSupport.await(() -> payeer.progressBar.getVisibility() == View.GONE);
        assertEquals(2, payeer.recyclerView.getAdapter().getItemCount());

        // The refresh is clicked and the fragment removed at once, so the answer arrives after the
        // fragment is gone; the new 450 must still reach the user_points pref.
        server.users.get("").put("points", 450);
        payeer.refreshImage.performClick();
        manager.beginTransaction().remove(payeer).commitNow();
        AppTestSupport.await(() -> AppUtils.getPref(RuntimeEnvironment.getApplication(), "user_points").equals("450"));

        server.stop();
        // With the Payeer fragment removed, the first remaining fragment is taken as the PayPal
        // tab.
        PaeyerFragment paypal = (PaeyerFragment) manager.getFragments().get(0);
        paypal.refreshImage.performClick();
        manager.beginTransaction().remove(paypal).commitNow();
        String networkError = RuntimeEnvironment.getApplication().getString(R.string.tittle_network_error);
        // With the server stopped, the failed refresh of a removed fragment must still toast the
        // network error.
        AppTestSupport.await(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unknownUserShowsTheServerMessage() throws Exception {
        // nobody is an id the server does not know; the page must toast the server's own message.
        AppUtils.savePref(RuntimeEnvironment.getApplication(), "user_id", "nobody");
        Robolectric.buildActivity(Character_Page.class).setup();
        AppTestSupport.await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverDownShowsTheNetworkError() throws Exception {
        // Stopped before the page is built, so the very first load fails.
        server.stop();
        Character_Page page = Robolectric.buildActivity(Character_Page.class).setup().get();
        AppTestSupport.await(() -> page.getString(R.string.tittle_network_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
