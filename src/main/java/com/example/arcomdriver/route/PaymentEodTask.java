/*
 * Handles the reply to an end-of-day payment request. It hides progress, and when "succeeded" is
 * true the UI thread clears the signature pad and calls Activity_RoutePaymentEOD.updateTripStatus
 * with routeDayId. A false flag ends with only progress hidden, and a reply that is not JSON also
 * prints a stack trace.
 */
package com.example.arcomdriver.route;

import app.callbacks.PaymentEodCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentEodTask implements Runnable {
    public final PaymentEodCallback activityHolder;
    public final String responseBody;

    public PaymentEodTask(PaymentEodCallback callback, String responseBody) {
        this.activityHolder = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(responseBody);
            System.out.println("Success---"+jsonObject);
            if(jsonObject.getBoolean("succeeded")){
                activityHolder.eod.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activityHolder.eod.signaturePad.clear();
                        Activity_RoutePaymentEOD.updateTripStatus(activityHolder.eod, activityHolder.eod.routeDayId);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
