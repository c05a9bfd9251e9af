/*
 * Lets the user reorder waypoints in the routing list by dragging up or down; the zero swipe flags
 * and the empty onSwiped mean swiping does nothing. Each move swaps the same two positions in the
 * activity's waypoints, the route controller's waypoints and the search results, and rebuilds the
 * route with the current travel mode.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.example.arcomdriver.route.navigation.activity.RoutingActivity;

import java.util.Collections;

import app.ui.navigation.RouteListManager;

public final class RoutingItemTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final RoutingActivity activity;

    public RoutingItemTouchCallback(RoutingActivity routingActivity) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.activity = routingActivity;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Moves a waypoint and keeps the list, the route and the search results in the same order
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        RoutingActivity routingActivity = this.activity;
        // The three lists are kept index-aligned; swapping one without the others would pair
        // waypoints with the wrong results.
        Collections.swap(routingActivity.waypoints, fromPosition, toPosition);
        recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
        RouteListManager routeListManager = routingActivity.routeController;
        String str = routingActivity.travelMode;
        Collections.swap(routeListManager.waypoints, fromPosition, toPosition);
        // The route is rebuilt after the controller's swap so it follows the new order, with null
        // as the second argument.
        routeListManager.updateRoute(str, null);
        Collections.swap(routingActivity.searchHelper.results, fromPosition, toPosition);
        return false;
    }
}
