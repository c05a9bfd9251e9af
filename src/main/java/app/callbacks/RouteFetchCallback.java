/*
 * Handles the live route-day fetch made from the Route360 screen. A success parses the body as a
 * JSON array, stores it on the route activity and posts RouteInvoiceCheckTask to the UI thread.
 * That task reads the two order arrays and the customer id held here. A failing status or bad JSON
 * only closes the loading dialog, and a transport failure posts DismissLoadingRunnable.
 */
package app.callbacks;

import android.app.Dialog;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_Route360;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class RouteFetchCallback implements ResponseCallback {
    public final Activity_Route360 route;
    /**
     * Both order arrays and customerId are captured at construction and read later by
     * RouteInvoiceCheckTask to choose between opening deliveries and showing a toast.
     */
    public final JSONArray customerOrders;
    public final JSONArray routeOrders;
    public final String customerId;

    public RouteFetchCallback(Activity_Route360 route, JSONArray customerOrders, JSONArray routeOrders, String customerId) {
        this.route = route;
        this.customerOrders = customerOrders;
        this.routeOrders = routeOrders;
        this.customerId = customerId;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String jsonString = response.body.string();
            try {
                System.out.println("GetLiveroute:" + jsonString);
                JSONArray jsonArray = new JSONArray(jsonString);
                // lastError receives the array's text, which RouteInvoiceCheckTask later sends as
                // the "RouteProduct" extra. routeDaysJson keeps the parsed array for its length
                // check.
                this.route.lastError = jsonArray.toString();
                this.route.routeDaysJson = jsonArray;
                System.out.println("Invoice result:" + this.route.routeDaysJson.length());
                RouteInvoiceCheckTask routeInvoiceCheckTask = new RouteInvoiceCheckTask(this);
                this.route.runOnUiThread(routeInvoiceCheckTask);
            } catch (JSONException e) {
                // When parsing fails, the dialog is closed here in the callback. No task is
                // posted, so the user sees no message.
                Dialog dialog = this.route.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("progress dismissed");
                    this.route.loadingDialog.dismiss();
                }
                e.printStackTrace();
            }
        } else {
            // A failing status closes the loading dialog without reading the body or telling the
            // user.
            Dialog dialog = this.route.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                System.out.println("progress dismissed");
                this.route.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onFailure(IOException e) {
        DismissLoadingRunnable dismissLoadingRunnable = new DismissLoadingRunnable(this);
        this.route.runOnUiThread(dismissLoadingRunnable);
    }
}
