/*
 * Handles the reply to starting a route payment. If "succeeded" is true, the UI thread clears the
 * signature pad and calls Activity_RoutePayment.updateTripStatus with the activity's routeDayId; a
 * false flag does nothing further. Progress is hidden before parsing and again on a JSONException.
 */
package com.example.arcomdriver.route;

import app.callbacks.RoutePaymentStartCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitiatePaymentTask implements Runnable {
    public final RoutePaymentStartCallback activityHolder;
    public final String responseBody;

    public InitiatePaymentTask(RoutePaymentStartCallback route_Payment, String str) {
        this.activityHolder = route_Payment;
        this.responseBody = str;
    }

    @Override
    public void run() {
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("Iniatiate Success---"+jsonObject);
            if (jsonObject.getBoolean("succeeded")) {
                activityHolder.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The pad is cleared before the trip status update is requested.
                    activityHolder.activity.signaturePad.clear();
                    Activity_RoutePayment.updateTripStatus(activityHolder.activity, activityHolder.activity.routeDayId);
                }
            });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }
}
