/*
 * Parses a route status response and, only when succeeded is true, posts a RouteStatusUpdate
 * carrying the parsed JSON to the payment screen's UI thread. A false flag or a parse error posts
 * nothing, so the dialog dismissal done by RouteStatusUpdate does not happen.
 */
package com.example.arcomdriver.route;

import app.callbacks.RoutePaymentResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteStatusHandler implements Runnable {
    public final RoutePaymentResponseHandler owner;
    public final String response;

    @Override
    public final void run() {
        RoutePaymentResponseHandler cb = this.owner;
        try {
            JSONObject json = new JSONObject(this.response);
            System.out.println("Route status Update---" + json);
            if (json.getBoolean("succeeded")) {
                cb.payment.runOnUiThread(new RouteStatusUpdate(this, json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public RouteStatusHandler(RoutePaymentResponseHandler paymentCallback, String response) {
        this.owner = paymentCallback;
        this.response = response;
    }
}
