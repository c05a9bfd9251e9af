/*
 * Runs on the UI thread once RouteFetchCallback has stored the route-day array. It closes the
 * loading dialog, then uses the sizes of the customer orders, route orders and route-day array to
 * decide the next step. It either opens Activity_DeliverOrders with the route data or shows a
 * warning toast.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import app.sync.FancyToast;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_DeliverOrders;

import org.json.JSONArray;

public final class RouteInvoiceCheckTask implements Runnable {
    public final RouteFetchCallback owner;

    public RouteInvoiceCheckTask(RouteFetchCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.route.loadingDialog;
        Activity_Route360 parent = this.owner.route;
        if (dialog != null && dialog.isShowing()) {
            System.out.println("progress dismissed");
            parent.loadingDialog.dismiss();
        }
        // routeDaysJson was set by RouteFetchCallback just before this task was posted, so it is
        // not null on this path.
        System.out.println("Inv result:" + parent.routeDaysJson.length());
        System.out.println("ordersforCustomer:" + this.owner.customerOrders.length());
        if (this.owner.customerOrders.length() > 0 && this.owner.routeOrders.length() == 0 && this.owner.customerOrders.length() == 0) {
            FancyToast.makeFancyToast(parent, parent.warningMessage, 2).show();
        } else if (this.owner.routeOrders.length() <= 0 || this.owner.customerOrders.length() != 0 || parent.routeDaysJson.length() != 0) {
            JSONArray array = new JSONArray();
            Bundle bundle = new Bundle();
            bundle.putString("CustomerID", this.owner.customerId);
            bundle.putString("Route_ID", parent.lastRouteName);
            // inv_response is always the text of a new empty array, "[]".
            bundle.putString("inv_response", array.toString());
            System.out.println("invoiceResponse qwe:" + parent.lastError);
            // RouteProduct carries the fetched route-day array's text, which RouteFetchCallback
            // saved in lastError.
            bundle.putString("RouteProduct", parent.lastError);
            bundle.putBoolean("warehousedeliver", false);
            Intent intent = new Intent(parent, Activity_DeliverOrders.class);
            intent.putExtras(bundle);
            parent.startActivity(intent);
        } else {
            // This is reached only when there are route orders but no customer orders and no route
            // days.
            FancyToast.makeFancyToast(parent, "Without generating invoice can't able to deliver Orders", 2).show();
        }
    }
}
