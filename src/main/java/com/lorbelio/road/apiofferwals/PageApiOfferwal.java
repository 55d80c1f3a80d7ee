/*
 * Fetches a JSON array from the URL in the extra url_json_api and lists each element as an offer
 * card. The offers' field names are not fixed: each card field is read under the key held in an
 * extra such as param_Offer_Title. The payout is multiplied by the rate in param_how_much_is_usd.
 * Tapping a card or its preview button opens the named link in whatever app handles it.
 */
package com.lorbelio.road.apiofferwals;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.support.AppUtils;

/** An offer wall read from a JSON API; the extras name the API's URL and the offers' field names. */
public class PageApiOfferwal extends AppCompatActivity {
    /**
     * Filled once by the API response, in response order; the adapter reads it by position.
     */
    public final ArrayList<JSONObject> offers = new ArrayList<>();
    public OffersAdapter adapter;
    /**
     * Payout multiplier. It is 1 when the extra is missing (parseDouble(null) throws
     * NullPointerException) or is not a number.
     */
    public double usdRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_apioffers);
        try {
            usdRate = Double.parseDouble(getIntent().getStringExtra("param_how_much_is_usd"));
        } catch (NumberFormatException | NullPointerException e) {
            usdRate = 1;
        }
        RecyclerView recyclerView = findViewById(R.id.apioffers_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OffersAdapter();
        recyclerView.setAdapter(adapter);
        findViewById(R.id.apioffers_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        App.getInstance().addToRequestQueue(new JsonArrayRequest(getIntent().getStringExtra("url_json_api"),
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) offers.add(response.optJSONObject(i));
                        // A full refresh, since the list goes from empty to the whole response at
                        // once.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list stays empty; only a toast reports it.
                        AppUtils.showToast(PageApiOfferwal.this, getString(R.string.internet_connection_error));
                    }
                }), "json_api_offers_req");
    }

    /** The offer's value of the field that the extra names. */
    public String field(JSONObject offer, String extra) {
        // Two lookups: the extra gives the key, then optString reads it, returning an empty string
        // when the offer has no such key.
        return offer.optString(getIntent().getStringExtra(extra));
    }

    public void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Every bind reads all keys from the intent again, so each row follows the current extras.
     */
    public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View card, preview;
            public final ImageView logo;
            public final TextView title, description, amount, id;

            public ViewHolder(View itemView) {
                super(itemView);
                card = itemView.findViewById(R.id.apicard_click);
                logo = itemView.findViewById(R.id.image_api_logo);
                title = itemView.findViewById(R.id.api_tv_title);
                description = itemView.findViewById(R.id.tv_api_desc);
                amount = itemView.findViewById(R.id.tv_api_amount);
                id = itemView.findViewById(R.id.tv_api_id);
                preview = itemView.findViewById(R.id.btn_preview);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.apioffers_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final JSONObject offer = offers.get(position);
            holder.id.setText(field(offer, "param_Offer_ID"));
            holder.title.setText(field(offer, "param_Offer_Title"));
            holder.description.setText(field(offer, "param_Offer_Description"));
            // A missing or non-numeric payout counts as 0. With payout 1.25 and usdRate 80 the row
            // shows 100; Math.round returns a long, so no decimals appear.
            double payout = offer.optDouble(getIntent().getStringExtra("param_Reward_Amount"), 0);
            holder.amount.setText(String.valueOf(Math.round(payout * usdRate)));
            String logo = field(offer, "param_Network_logo");
            // Picasso rejects an empty path, so offers without a logo load no image.
            if (!logo.isEmpty()) Picasso.get().load(logo).into(holder.logo);
            // Rebound on every bind, so the listeners act on this position's offer and not on the
            // offer a recycled row showed before.
            holder.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(field(offer, "param_Offer_link"));
                }
            });
            holder.preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(field(offer, "param_btn_preview"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }
    }
}
