/*
 * Binds NotificationItem entries to rows that show a title, body and date, plus a delete button.
 * The adapter keeps a reference to the list it is given, so the page and this adapter work on one
 * list. DeleteNotificationListener removes items from that same list and notifies the adapter, so
 * getItemCount follows deletions.
 */
package com.lorbelio.road.notification;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbelio.road.R;

import notifications.NotificationItem;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    public ArrayList<NotificationItem> notifications;
    /**
     * Set to the Activity passed to the constructor; DeleteNotificationListener uses it to read
     * preferences.
     */
    public Context context;

    /**
     * Looks up the child views once, when a row is inflated, so binding a recycled row does not
     * search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public TextView titleView, bodyView, dateView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            bodyView = itemView.findViewById(R.id.body);
            dateView = itemView.findViewById(R.id.date);
            deleteButton = itemView.findViewById(R.id.delete_btn);
        }
    }

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> notifications) {
        this.notifications = notifications;
        context = activity;
    }

    /**
     * Passes the parent so the row's layout parameters resolve, but with attachToRoot false
     * because the RecyclerView attaches rows itself.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        // Return a new holder instance
        return new ViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final NotificationItem item = notifications.get(position);

        holder.titleView.setText(item.title);
        holder.bodyView.setText(item.body);
        holder.dateView.setText(item.date);
        // A new listener is set on each bind, replacing the one left from the row's earlier use,
        // so a recycled row deletes only the item it now shows.
        holder.deleteButton.setOnClickListener(new DeleteNotificationListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}
