/*
 * RecyclerView adapter that binds PayeerModal entries into rows inflated from item_paypal, whose
 * views use ids ending in 2. Each row shows title, subtitle and amount text, and Picasso loads the
 * icon from the base URL plus "img/payment/" plus the entry's image name. Row taps go to an
 * optional listener with the holder's current adapter position. Apart from the layout and the view
 * ids, the binding steps are the same as in PayeerAdapter, and the list is held by reference.
 */
package com.lorbelio.road.characters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelio.road.App;
import com.lorbelio.road.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PaypalAdapter extends RecyclerView.Adapter<PaypalAdapter.ViewHolder> {

    public ArrayList<PayeerModal> modals;
    /**
     * May stay null, in which case taps are ignored.
     */
    public RecyclerClickListener clickListener;

    public PaypalAdapter(ArrayList<PayeerModal> modals){
        this.modals=modals;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_paypal,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        PayeerModal modal=modals.get(position);

        holder.titleText.setText(modal.title);
        holder.subtitleText.setText(modal.subtitle);
        holder.amountText.setText(modal.amount);
        // Uses the same "img/payment/" path as the other adapter, so both lists draw their icons
        // from one folder.
        Picasso.get()
                .load(App.getBaseUrl()+"img/payment/"+modal.image)
                .into(holder.iconView,null);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so shifted rows still report
                // the right index, or -1 if the holder has been detached.
                if (clickListener!=null)clickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return modals.size();
    }

    public interface RecyclerClickListener{
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public LinearLayout root;
        public TextView titleText,amountText,subtitleText;
        public ImageView iconView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in item_payment's sibling layout item_paypal; a missing id
            // leaves the field null and binding then fails.
            root=itemView.findViewById(R.id.root2);
            titleText=itemView.findViewById(R.id.title2);
            amountText=itemView.findViewById(R.id.amount2);
            iconView=itemView.findViewById(R.id.icon2);
            subtitleText=itemView.findViewById(R.id.subtitle2);
        }
    }
}
