/*
 * Shows the route's waypoints as title-and-address rows, each with a cancel icon. Tapping the icon
 * runs DispatchingClickListener kind 1, which removes that waypoint from the activity, the map and
 * the route and refreshes the list. The adapter itself only reads waypoints.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listener.RoutingListener;
import app.model.WaypointItem;

public final class WaypointsAdapter extends RecyclerView.Adapter {
    /**
     * When null, holders attach no click listener to the cancel icon, so rows cannot be removed.
     * When set, it must be a RoutingActivity, because the click handler casts it.
     */
    public final RoutingListener listener;
    public final ArrayList<WaypointItem> waypoints;

    public final class WaypointViewHolder extends RecyclerView.ViewHolder {
        // Outer adapter, needed by the shared click listener
        final WaypointsAdapter adapter = WaypointsAdapter.this;
        public final TextView addressView;
        public final TextView titleView;

        public WaypointViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(com.bmobile.order.R.id.title_txt);
            this.addressView = (TextView) view.findViewById(com.bmobile.order.R.id.address_txt);
            ImageView imageView = (ImageView) view.findViewById(com.bmobile.order.R.id.cancel_img);
            // Checked once per holder. The field is final and set in the adapter's constructor, so
            // its value is fixed before any holder exists.
            if (WaypointsAdapter.this.listener != null) {
                imageView.setOnClickListener(new DispatchingClickListener(1, this));
            }
        }
    }

    public WaypointsAdapter(ArrayList arrayList, RoutingListener waypointListener) {
        this.listener = waypointListener;
        this.waypoints = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.waypoints.size();
    }

    @Override
    public final long getItemId(int i) {
        // Ids are positions, so a removal shifts the ids of all later rows.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        WaypointViewHolder waypointViewHolder = (WaypointViewHolder) viewHolder;
        WaypointItem waypoint = this.waypoints.get(i);
        waypointViewHolder.titleView.setText(waypoint.title);
        // Binding only sets text. The cancel listener set in the constructor finds its row through
        // getAdapterPosition at tap time, so it needs no rebinding.
        waypointViewHolder.addressView.setText(waypoint.address);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new WaypointViewHolder(ViewHelper.inflate(recyclerView, com.bmobile.order.R.layout.row_waypoints_item, recyclerView, false));
    }
}
