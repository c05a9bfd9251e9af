/*
 * Handles the route status update response. Once it is parsed, a true succeeded flag clears the
 * activity's signature pad and shows the first server message through
 * Activity_RoutePaymentEOD.showSuccessAlert. A false flag or an unparsable body only hides the
 * progress indicator.
 */
package com.example.arcomdriver.route;

import app.callbacks.PaymentEodResponseCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteStatusUpdateHandler implements Runnable {
    public final PaymentEodResponseCallback owner;
    public final String responseBody;

    public RouteStatusUpdateHandler(PaymentEodResponseCallback owner, String responseBody) {
        this.owner = owner;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        try {
            AppUtils.getInstance().hideProgress();

            final JSONObject responseJson = new JSONObject(responseBody);
            System.out.println("Route status Update---" + responseJson);

            if (responseJson.getBoolean("succeeded")) {
                owner.activity.runOnUiThread(() -> {
                    // Cleared before the message is read, so the pad is emptied even when no alert
                    // follows.
                    owner.activity.signaturePad.clear();
                    try {
                        // Only the first message is shown; an empty or missing messages array
                        // is logged and no alert is shown.
                        String message = responseJson.getJSONArray("messages").getString(0);
                        // Outside the end-of-day flow, every occurrence of completed becomes
                        // cancelled; for example, Route completed turns into Route cancelled. With
                        // fromEod true, the text is shown unchanged.
                        final String text = (!owner.activity.fromEod && message.contains("completed"))
                                ? message.replace("completed", "cancelled") : message;
                        Activity_RoutePaymentEOD.showSuccessAlert(owner.activity, text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
