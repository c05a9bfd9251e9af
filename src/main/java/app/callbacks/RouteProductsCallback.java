/*
 * Receives the HTTP reply for a route products request. A successful body is read on the calling
 * thread and handed to RouteProductsTask on the UI thread together with the day, route and driver
 * codes. A non-successful reply only closes the loading dialog if it is showing, and a network
 * failure posts DismissRouteProductsDialogTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

/**
 * Callback for the route products fetch; the result is checked by RouteProductsTask.
 */
public final class RouteProductsCallback implements ResponseCallback {
    public final Activity_Route360 route;
    public final String dayId;
    public final String routeCode;
    public final String driverCode;
    public final boolean dialogEnabled;

    /**
     * The token argument is not stored, and dialogEnabled is always set to true.
     */
    public RouteProductsCallback(Activity_Route360 route, String token, String dayId, String routeCode, String driverCode)  {
        this.route = route;
        this.dayId = dayId;
        this.routeCode = routeCode;
        this.driverCode = driverCode;
        this.dialogEnabled=true;
    }

    @Override
    public void onFailure(IOException ignored) {
        route.runOnUiThread(new DismissRouteProductsDialogTask(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {


        if (response.isSuccessful()) {
            // The body is read into a string here, and RouteProductsTask parses that string.
            String output = response.body.string();

            System.out.println("GetRouteProductsList:" + output);
            route.runOnUiThread(new RouteProductsTask(this,output));
        } else {
            if (route.loadingDialog != null && route.loadingDialog.isShowing()) {
                route.loadingDialog.dismiss();
            }
        }
    }

}
