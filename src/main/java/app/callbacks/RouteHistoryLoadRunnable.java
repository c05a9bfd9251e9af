/*
 * Shows the history screen's progress dialog, then starts the request for the driver's live
 * planned routes using the activity's userId and authToken. The reply goes to a new
 * RouteHistoryResponseCallback.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;

import java.io.IOException;

import app.sync.ApiRequests;

public final class RouteHistoryLoadRunnable implements Runnable {
    public final RouteHistoryListCallback holder;

    public RouteHistoryLoadRunnable(RouteHistoryListCallback callbackHolder) { holder = callbackHolder; }

    @Override
    public void run() {
        Activity_RouteHistory activity = holder.history;
        // show() touches the UI, so this runnable must run on the UI thread.
        activity.progressDialog.show();
        String routeHistoryUrl = "https://api.fleetserver.example/driverapi/api/v1/order/route/getalldriverplannedroute?Isliveroute=true&userid="+
                activity.userId;

        try {
            ApiRequests.getInstance().getWithToken(routeHistoryUrl, activity.authToken, new RouteHistoryResponseCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
