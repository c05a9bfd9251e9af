/*
 * Reads the route history screen's originAddress and passes it to ApiRequests.geocode. A new
 * RouteHistoryOriginGeocodeCallback bound to the same activity is given the reply.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;

import app.sync.ApiRequests;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Starts a geocode lookup for the selected address; the result goes to RouteHistoryOriginGeocodeCallback.
 */
public final class ZipcodeFetchTask implements Runnable {
    public final RouteHistoryOriginCallback owner;

    public ZipcodeFetchTask(RouteHistoryOriginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteHistoryOriginCallback outer = this.owner;
        Activity_RouteHistory activity = outer.history;
        String fullAddress = activity.originAddress;
        System.out.println("Response:getZipcode");
        try {
            ApiRequests api = ApiRequests.getInstance();
            ResponseCallback callback = new RouteHistoryOriginGeocodeCallback(activity);
            api.geocode(fullAddress, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
