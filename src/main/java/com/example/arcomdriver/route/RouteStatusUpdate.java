/*
 * Runs on the payment screen's UI thread: it dismisses the progress dialog, then posts a
 * StatusMessageDisplay that builds the status message from the response kept here.
 */
package com.example.arcomdriver.route;

import org.json.JSONObject;

public final class RouteStatusUpdate implements Runnable {
    public final RouteStatusHandler outer;
    public final JSONObject response;

    @Override
    public final void run() {
        RouteStatusHandler handler = this.outer;
        handler.owner.payment.progressDialog.dismiss();
        handler.owner.payment.runOnUiThread(new StatusMessageDisplay(this));
    }

    public RouteStatusUpdate(RouteStatusHandler handler, JSONObject response) {
        this.outer = handler;
        this.response = response;
    }
}
