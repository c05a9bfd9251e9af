/*
 * Handles the confirm tap in a pickup dialog: it closes the dialog, reads the tapped route row's
 * values from the activity's routeItems list, shows the loading dialog and asks ApiRequests for
 * the route day's products. The row values are handed to a RouteProductsCallback. If the request
 * throws IOException, the loading dialog is closed again so the screen is not left blocked.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.RouteProductsCallback;
import app.sync.ApiRequests;

import java.io.IOException;

public final class RouteConfirmPickupClickListener implements android.view.View.OnClickListener {
    public final RowOptionsListener rowOptions;
    public final AlertDialog dialog;

    public RouteConfirmPickupClickListener(RowOptionsListener rowOptions, AlertDialog dialog) {
        this.rowOptions = rowOptions;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        Activity_Route360 route = this.rowOptions.rowAction.activity;
        // All four values come from the same row at rowOptions.position, so routeItems must still
        // hold that index or get throws before any request is made.
        String rowId = route.routeItems.get(this.rowOptions.position).url;
        String selected_routedayid = this.rowOptions.rowAction.activity.routeItems.get(this.rowOptions.position).extra;
        String routedate = this.rowOptions.rowAction.activity.routeItems.get(this.rowOptions.position).date;
        String customer = this.rowOptions.rowAction.activity.routeItems.get(this.rowOptions.position).id;
        // This method dismisses the loading dialog only on the IOException path below; it does not
        // close it after a call that returns normally.
        route.loadingDialog.show();
        try {
            System.out.println("Selected_routedayid:" + selected_routedayid);
            ApiRequests.getInstance().getRouteProducts(
                    selected_routedayid,
                    route.token,
                    new RouteProductsCallback(route, rowId, selected_routedayid, routedate, customer)
            );
        } catch (IOException exception) {
            exception.printStackTrace();
            if (route.loadingDialog != null && route.loadingDialog.isShowing()) {
                route.loadingDialog.dismiss();
            }
        }
    }
}
