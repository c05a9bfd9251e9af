/*
 * Sends a row's stop action to one of two dialogs, each posted to the UI thread through the
 * activity. Customer rows get ShowCancelDialogRunnable with the row's url, extra and date fields.
 * Every other row gets CancelPickupDialog, which also receives the address from the id field.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class StopActionClickListener implements View.OnClickListener {
    private final RowOptionsListener options;

    public StopActionClickListener(RowOptionsListener options) {
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        // The match on "customer" is exact and case-sensitive, unlike the order-status checks in
        // the other row listeners. This listener holds no dialog, so it dismisses nothing before
        // posting.
        if (options.rowAction.activity.routeItems.get(options.position).url.equals("customer")) {
            final Activity_Route360 act = options.rowAction.activity;
            String url = options.rowAction.activity.routeItems.get(options.position).url;
            String stopCode = options.rowAction.activity.routeItems.get(options.position).extra;
            String stopID = options.rowAction.activity.routeItems.get(options.position).date;
            act.runOnUiThread(new ShowCancelDialogRunnable(act, url, stopCode, stopID));
        } else {
            final Activity_Route360 act = options.rowAction.activity;
            String url = options.rowAction.activity.routeItems.get(options.position).url;
            String stopCode = options.rowAction.activity.routeItems.get(options.position).extra;
            String stopID = options.rowAction.activity.routeItems.get(options.position).date;
            String addresses = options.rowAction.activity.routeItems.get(options.position).id;
            act.runOnUiThread(new CancelPickupDialog(act, addresses, url, stopCode, stopID));
        }
    }
}
