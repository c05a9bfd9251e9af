/*
 * Implements the ResponseCallback interface for a request from Activity_RouteHistory: onResponse
 * receives an HttpResponse and onFailure receives only the IOException. Success hands the body
 * string to RouteInfoHandler, a non-success status posts DismissSheetRunnable, and a transport
 * failure posts HideLoaderOnGeocodeFailureRunnable, which hides the AppUtils progress indicator.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.RouteInfoHandler;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Handles the HTTP response of a request made from the route history screen.
 * Delegates to {@link RouteInfoHandler} on success,
 * or {@link DismissSheetRunnable} on an unsuccessful response.
 */
public final class RouteHistoryOriginGeocodeCallback implements ResponseCallback {
    public final Activity_RouteHistory history;

    public RouteHistoryOriginGeocodeCallback(Activity_RouteHistory activity) {
        this.history = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // Both branches post their follow-up work through runOnUiThread, because onResponse runs
        // off the UI thread and views may only be touched on it.
        if (response.isSuccessful()) {
            System.out.println("Success---");
            // The body can be read only once, so it is read here on the network thread and the
            // string is handed on.
            String responseBody = response.body.string();
            // The callback is passed alongside the body; its history field is the only state it
            // carries.
            history.runOnUiThread(new RouteInfoHandler(this, responseBody));
        } else {
            history.runOnUiThread(new DismissSheetRunnable(this));
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        // A transport failure only hides the loader; nothing is shown to the user.
        history.runOnUiThread(new HideLoaderOnGeocodeFailureRunnable());
    }
}
