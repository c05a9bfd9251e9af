/*
 * One click listener shared by two row types and chosen by kind. Kind 0 reports a tapped search
 * suggestion's position to its adapter's listener, and kind 1 removes a waypoint row. Any other
 * kind does nothing. The target must be the view holder that matches the kind, or the cast throws.
 */
package app.ui3;

import android.view.View;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;
import com.here.sdk.mapview.MapMarker;

import app.listener.RoutingListener;
import app.ui.navigation.RouteListManager;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                SuggestionAdapter.SuggestionViewHolder suggestionViewHolder = (SuggestionAdapter.SuggestionViewHolder) target;
                suggestionViewHolder.adapter.listener.onResult(suggestionViewHolder.getAdapterPosition());
                return;
            case 1:
                WaypointsAdapter.WaypointViewHolder waypointViewHolder = (WaypointsAdapter.WaypointViewHolder) target;
                RoutingListener waypointListener = waypointViewHolder.adapter.listener;
                // Read at click time, so the position reflects rows removed since this one was
                // bound.
                int adapterPosition = waypointViewHolder.getAdapterPosition();
                // The adapter's listener must be a RoutingActivity; the same index is removed from
                // its waypoints, marker list and route controller waypoints, so those lists must
                // stay index-aligned.
                RoutingActivity routingActivity = (RoutingActivity) waypointListener;
                routingActivity.waypoints.remove(adapterPosition);
                routingActivity.refreshWaypointList();
                // The marker is fetched before its list entry is removed so that it can still be
                // taken off the map.
                MapMarker mapMarker = routingActivity.searchHelper.markers.get(adapterPosition);
                routingActivity.mapView.getMapScene().removeMapMarker(mapMarker);
                routingActivity.searchHelper.markers.remove(adapterPosition);
                RouteListManager routeListManager = routingActivity.routeController;
                String str = routingActivity.travelMode;
                routeListManager.waypoints.remove(adapterPosition);
                // Recomputes the route for the current travel mode once the waypoint is gone.
                routeListManager.updateRoute(str, null);
                return;
        }
    }

    public DispatchingClickListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }
}
