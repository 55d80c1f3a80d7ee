/*
 * Lists the offer walls the server returns and hosts the listeners that open each kind of wall.
 * onCreate fetches a JSON array from api/offers.php and wraps each object in a ModelList inside
 * offersList, which the adapter shares, then refreshes the list. A failure hides the spinner and
 * shows a connection error. Taps go to OfferItemClickListener. The nested Tapjoy, IronSource and
 * OkSpin listeners each hold the activity, for toasts, and a placement name. Each opens its SDK's
 * wall once that SDK reports being connected, available or initialised.
 */
package com.lorbelio.road.sdkoffers;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.jalvivik.ok.gp.OkSpin;
import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import org.json.JSONArray;

import java.util.ArrayList;

import app.support.AppUtils;

/** The list of offer walls; a tap opens the wall by its type (AdapterSdkOffers). */
public class Offers_Activity extends AppCompatActivity {
    /**
     * Static, so the placement last fetched by any TapjoyConnectListener is shared by every
     * instance of this activity.
     */
    public static TJPlacement tapjoyPlacement;
    public Offers_Activity activity;
    public ArrayList<ModelList> offersList = new ArrayList<>();
    public ModelList selectedOffer;
    public MediaPlayer clickSound;
    public String userId;
    public AdapterSdkOffers adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offers_activity);
        // Kept as a field so the anonymous listeners and the nested listener classes can use this
        // activity as their Context.
        activity = this;
        clickSound = MediaPlayer.create(this, R.raw.click);
        // Read once at creation from preferences. Changes made to user_id later are not seen by
        // this instance.
        userId = AppUtils.getPref(this, "user_id");
        final ProgressBar progressBar = findViewById(R.id.sdkidPB_offers);
        RecyclerView recyclerView = findViewById(R.id.sdkrecy_offers_offers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterSdkOffers(offersList);
        // The click listener receives this activity, so it can reach offersList and the SDK
        // listeners.
        adapter.clickListener = new OfferItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.go_back_offers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        App.getInstance().addToRequestQueue(new JsonArrayRequest(App.getBaseUrl() + "api/offers.php",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        progressBar.setVisibility(View.GONE);
                        // Items are appended without clearing. Each creation of the activity
                        // starts from its own empty list.
                        for (int i = 0; i < response.length(); i++) {
                            offersList.add(new ModelList(response.optJSONObject(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The spinner is hidden on both paths, so it never stays on after the
                        // request ends.
                        progressBar.setVisibility(View.GONE);
                        AppUtils.showToast(activity, getString(R.string.internet_connection_error));
                    }
                }), "json_offers_req");
    }

    /**
     * Given to the adapter as its tap handler. It holds the activity rather than reading a static
     * reference.
     */
    public static final class OfferItemClickListener implements AdapterSdkOffers.RecyclerClickListener {
        public final Offers_Activity activity;

        public OfferItemClickListener(Offers_Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Passed when connecting to Tapjoy. Once connected, it looks up the placement by name and
     * shows or loads its content.
     */
    public static final class TapjoyConnectListener implements TJConnectListener {
        public final Offers_Activity activity;
        public final String placement;

        public TapjoyConnectListener(Offers_Activity activity, String placement) {
            this.activity = activity;
            this.placement = placement;
        }

        @Override
        public void onConnectSuccess() {
            // Stored in the static field, so the placement object outlives this listener.
            tapjoyPlacement = Tapjoy.getPlacement(placement);
            // Content that is already loaded is shown at once. Otherwise only a content request is
            // made here.
            if (tapjoyPlacement.isContentReady()) {
                tapjoyPlacement.showContent();
            } else {
                tapjoyPlacement.requestContent();
            }
        }

        @Override
        public void onConnectFailure() {
            AppUtils.showToast(activity, "Tapjoy offer wall is not available");
        }
    }

    /**
     * Tells the activity, through IronSource callbacks, whether the offer wall for this placement
     * can be opened.
     */
    public static final class IronSourceOfferwallListener implements OfferwallListener {
        public final Offers_Activity activity;
        public final String placement;

        public IronSourceOfferwallListener(Offers_Activity activity, String placement) {
            this.activity = activity;
            this.placement = placement;
        }

        @Override
        public void onOfferwallAvailable(boolean available) {
            // The wall opens only when IronSource reports it available. Otherwise the user gets a
            // toast.
            if (available) {
                IronSource.showOfferwall(placement);
            } else {
                AppUtils.showToast(activity, "IronSource offer wall is not available");
            }
        }

        @Override
        public void onOfferwallShowFailed(String error) {
            // The SDK's error text is shown to the user unchanged.
            AppUtils.showToast(activity, error);
        }
    }

    /**
     * Opens the OkSpin offer wall for this placement after the SDK finishes initialising.
     */
    public static final class OkSpinListener implements OkSpin.Listener {
        public final Offers_Activity activity;
        public final String placement;

        public OkSpinListener(Offers_Activity activity, String placement) {
            this.activity = activity;
            this.placement = placement;
        }

        @Override
        public void onInitSuccess() {
            // Opening waits for a successful init, so the wall is never requested before OkSpin is
            // ready.
            OkSpin.openOfferWall(activity, placement);
        }

        @Override
        public void onInitFailed(int code, String message) {
            // Only the message is shown. The failure code is not used.
            AppUtils.showToast(activity, message);
        }
    }
}
