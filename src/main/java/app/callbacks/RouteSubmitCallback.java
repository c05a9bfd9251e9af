package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.CoordinatesParseTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the HTTP response of a request made from the route screen.
 * On success, delegates to {@link CoordinatesParseTask};
 * otherwise hides the progress dialog and logs the failure.
 */
public final class RouteSubmitCallback implements ResponseCallback {
    public final Activity_Route360 route;
    public final String routeDayId;
    public final String routeId;

    public RouteSubmitCallback(Activity_Route360 route,
                               String routeDayId, String routeId) {
        this.route = route;
        this.routeDayId = routeDayId;
        this.routeId = routeId;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // Only a successful status reaches the coordinate parser.
        if (response.isSuccessful()) {
            // Read on the network thread, once.
            String responseBody = response.body.string();
            route.runOnUiThread(new CoordinatesParseTask(this, responseBody));
        } else {
            // An unsuccessful status hides progress and logs, without telling the user.
            route.runOnUiThread(new FailureOnlyTask());
        }
    }

    @Override
    public final void onFailure(IOException ex) {
        // The exception is passed along so its message can be logged.
        route.runOnUiThread(new FailureLogTask(ex));
    }
}
