/*
 * Fills the route-planning summary views once orders are loaded: the route name, the driver name
 * from the rdPreferences store, the order counts, and a status label with its color. The status
 * comes from Activity_RoutePlanning.getRouteStatus, which is read again in each branch. Each
 * status value maps to one display label and one color resource.
 */
package app.callbacks;

import android.content.Context;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_RoutePlanning;

public final class RouteStatusUpdater implements Runnable {
    public final RoutePlanningOrdersCallback callback;
    public final String routeName;

    public RouteStatusUpdater(RoutePlanningOrdersCallback callback, String routeName) {
        this.callback = callback;
        this.routeName = routeName;
    }

    @Override
    public final void run() {
        RoutePlanningOrdersCallback callback = this.callback;
        callback.activity.routeNameView.setText(routeName);
        Activity_RoutePlanning activity = callback.activity;
        // The activity's preferences field is reassigned on each run, so other code on the
        // activity reads this same private store afterwards.
        activity.preferences = activity.getSharedPreferences("rdPreferences", Context.MODE_PRIVATE);
        // If the key is missing, the driver shows as "N/A" rather than leaving the view empty.
        String driverName = callback.activity.preferences.contains("RouteDriverName_pref") ? callback.activity.preferences.getString("RouteDriverName_pref", null) : "N/A";
        callback.activity.driverNameView.setText(String.valueOf(driverName));
        // Both count views show the same orders size.
        callback.activity.itemCountView.setText(String.valueOf(callback.activity.orders.size()));
        callback.activity.totalItemsView.setText(String.valueOf(callback.activity.orders.size()));

        // Mapping: Draft and Planned both show "Planned" (gray and orange), In-Transit shows
        // "Live" in green, and Completed shows "Completed" in light green. String.valueOf turns a
        // null status into "null", which matches no branch and leaves the view unchanged.
        if (String.valueOf(Activity_RoutePlanning.getRouteStatus(callback.activity)).equals("Draft")) {
            callback.activity.statusView.setText("Planned");
            callback.activity.statusView.setTextColor(callback.activity.getApplicationContext().getResources().getColor(R.color.colorGray));
        } else if (String.valueOf(Activity_RoutePlanning.getRouteStatus(callback.activity)).equals("Planned")) {
            callback.activity.statusView.setText("Planned");
            callback.activity.statusView.setTextColor(callback.activity.getApplicationContext().getResources().getColor(R.color.ColorOrange));
        } else if (String.valueOf(Activity_RoutePlanning.getRouteStatus(callback.activity)).equals("In-Transit")) {
            callback.activity.statusView.setText("Live");
            callback.activity.statusView.setTextColor(callback.activity.getApplicationContext().getResources().getColor(R.color.ColorGreen));
        } else if (String.valueOf(Activity_RoutePlanning.getRouteStatus(callback.activity)).equals("Completed")) {
            callback.activity.statusView.setText("Completed");
            callback.activity.statusView.setTextColor(callback.activity.getApplicationContext().getResources().getColor(R.color.ColorLightGreen));
        }
    }
}
