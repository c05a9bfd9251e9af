/*
 * Shows one row per route and chooses, from the status text alone, whether the row offers Start or
 * View. Each row reads its RouteHistoryItem by position. The click handlers pass work to listener
 * classes and to the hosting screen, so the context must be an Activity_RouteHistory, or the casts
 * throw ClassCastException. The list is held by reference, so whoever changes it must also notify
 * the adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.CancelRouteMenuListener;

import java.util.ArrayList;

import app.model.RouteHistoryItem;

/**
 * The route history rows: name, status, driver and the order and stop counts. Start saves the
 * route to the preferences and opens the start-of-day sheet, View opens a route that is under way
 * or finished, and the menu offers to cancel the route.
 */
public final class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.RouteViewHolder> {
    public final Context context;
    /**
     * Shared with the caller, not copied; both bind positions and click-time positions index into
     * this list.
     */
    public final ArrayList<RouteHistoryItem> routes;

    public RouteListAdapter(Context context, ArrayList<RouteHistoryItem> routes) {
        this.context = context;
        this.routes = routes;
    }

    public static final class RouteViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView routeName, status, driverName, orders, stops, startButton, viewButton;
        public final AppCompatImageView menuButton;

        public RouteViewHolder(View view) {
            super(view);
            routeName = view.findViewById(R.id.rh_routeName_tv);
            status = view.findViewById(R.id.rh_status_tv);
            driverName = view.findViewById(R.id.rh_driver_tv);
            orders = view.findViewById(R.id.rh_orders_tv);
            stops = view.findViewById(R.id.rh_stops_tv);
            startButton = view.findViewById(R.id.rh_start_btn);
            viewButton = view.findViewById(R.id.rh_view_btn);
            menuButton = view.findViewById(R.id.rh_dots_img);
        }
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_route_history, parent, false));
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        RouteHistoryItem route = routes.get(position);
        holder.routeName.setText(route.routeName);
        holder.status.setText(route.status);
        holder.driverName.setText(route.driverName);
        holder.orders.setText("Orders: " + route.orders);
        holder.stops.setText("Stops: " + route.stops);
        // Only the exact, case-sensitive texts "In-Transit" and "Completed" count as started. For
        // example, "Pending" or "in-transit" shows Start and hides View.
        boolean started = route.status.equals("In-Transit") || route.status.equals("Completed");
        // Both buttons are set on every bind because holders are recycled; setting only one would
        // leave the other as a previous row left it.
        holder.startButton.setVisibility(started ? View.GONE : View.VISIBLE);
        holder.viewButton.setVisibility(started ? View.VISIBLE : View.GONE);
        holder.startButton.setOnClickListener(v -> {
            // The position is read when the click happens, and RoutePrefsClickListener runs before
            // the start sheet opens. The sheet receives the item at that same click-time position.
            new RoutePrefsClickListener(this, holder.getAdapterPosition()).onClick(v);
            ((Activity_RouteHistory) context).showStartSheet(routes.get(holder.getAdapterPosition()));
        });
        // This listener gets the position captured when the row was bound, not the position at
        // click time.
        holder.viewButton.setOnClickListener(new RouteEndClickListener(this, position));
        holder.menuButton.setOnClickListener(v -> {
            PopupMenu popupMenu = new PopupMenu(context, v);
            popupMenu.getMenuInflater().inflate(R.menu.popup_routemenu, popupMenu.getMenu());
            // The cancel listener receives the status, name and id of the item bound to this row,
            // read when the menu is opened.
            popupMenu.setOnMenuItemClickListener(new CancelRouteMenuListener((Activity_RouteHistory) context, route.status, route.routeName, route.routeId));
            popupMenu.show();
        });
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }
}
