/*
 * Binds each Route of a list held by reference into a row that shows its duration and length,
 * formatted by NavUtils, plus a details button that calls back into RoutingActivity. Because the
 * adapter reads routes directly, changes to that list only appear after a RecyclerView notify
 * call.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.ViewHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.NavUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.routing.Route;

import java.util.List;

/** The calculated routes of the routing screen: time and length of each, and its details button. */
public final class RouteSummaryAdapter extends RecyclerView.Adapter<RouteSummaryAdapter.RouteViewHolder> {
    public final RoutingActivity activity;
    public final List<Route> routes;

    /**
     * Looks up the three row views once per inflated row, so binding does not search the layout
     * again.
     */
    public static final class RouteViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView lengthText;
        public final Button detailsButton;

        public RouteViewHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.route_time_txt);
            lengthText = v.findViewById(R.id.route_length_txt);
            detailsButton = v.findViewById(R.id.route_details_btn);
        }
    }

    public RouteSummaryAdapter(RoutingActivity activity, List<Route> routes) {
        this.activity = activity;
        this.routes = routes;
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @Override
    public RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RouteViewHolder(ViewHelper.inflate(parent, R.layout.row_route_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RouteViewHolder holder, int position) {
        Route route = routes.get(position);
        // getDuration is read as whole seconds; the length is in meters.
        holder.timeText.setText(NavUtils.formatDuration(route.getDuration().getSeconds()));
        holder.lengthText.setText(NavUtils.formatDistance(route.getLengthInMeters()));
        // The position is read when the button is clicked, not when the row was bound, so the
        // details match the row's current place after list changes. It can be NO_POSITION (-1)
        // while the row is being removed.
        holder.detailsButton.setOnClickListener(view -> activity.openRouteDetails(holder.getAdapterPosition()));
    }
}
