/*
 * Shows a read-only list of offer transactions. Each row gets the item's title, amount,
 * transaction id and status, taken from the list passed to the constructor. That list is kept by
 * reference, not copied, so changes to it show only after the caller notifies this adapter. Rows
 * have no click handling.
 */
package com.lorbelio.road.offers_trans;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelio.road.R;

import java.util.ArrayList;

import offers.OffersTransItem;

public class Offers_TransAdapter extends RecyclerView.Adapter<Offers_TransAdapter.ViewHolder> {
    public ArrayList<OffersTransItem> items;

    /**
     * Caches the four text views when a row is inflated, so binding never looks them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, transIdView, amountView, statusView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.offer_title);
            amountView = itemView.findViewById(R.id.amount);
            transIdView = itemView.findViewById(R.id.trans_id);
            statusView = itemView.findViewById(R.id.status);
        }
    }

    public Offers_TransAdapter(ArrayList<OffersTransItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_trans_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(rowView);
    }

    /**
     * Suppressed because the id line is built by string concatenation instead of a localized
     * format string.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final OffersTransItem item = items.get(position);

        holder.titleView.setText(item.title);
        holder.amountView.setText(item.amount);
        // Prefixes the raw id, so a transId of "4821" is shown as "Trans ID: 4821".
        holder.transIdView.setText("Trans ID: " + item.transId);
        holder.statusView.setText(item.status);
    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the shared list, so an empty list shows no rows.
        return items.size();
    }
}
