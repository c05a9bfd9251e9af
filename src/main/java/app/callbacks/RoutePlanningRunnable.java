/*
 * Shows the planning screen's dialog, then requests the drafted stops of the holder's routeId
 * using the activity token. The reply goes to a new RoutePlanningResponseHandler.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePlanning;

import java.io.IOException;

import app.sync.ApiRequests;

public final class RoutePlanningRunnable implements Runnable {
    public final RoutePlanningOriginCallback holder;

    public RoutePlanningRunnable(RoutePlanningOriginCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        final Activity_RoutePlanning activity = holder.planning;
        final String id = holder.routeId;
        activity.dialogMode.show();
        try {
            ApiRequests.getInstance().getDraftedRouteStops(id,activity.token, new RoutePlanningResponseHandler(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
