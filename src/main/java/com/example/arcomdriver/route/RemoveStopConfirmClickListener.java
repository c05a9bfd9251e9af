/*
 * The confirm button's handler closes the dialog, builds the request body from the ids given at
 * construction and posts it with the activity's current token. The inner
 * RemoveStopResponseCallback handles the reply. On a successful status the body text goes to
 * ErrorMessageRunnable on the UI thread, on any other status the loading dialog is closed, and on
 * a network failure RemoveStopFailureTask is posted to close it. This class never shows the
 * loading dialog; it only closes the one the activity holds.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.appcompat.app.AlertDialog;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

/**
 * Click handler for the confirm dialog that removes one stop from a route day; it posts the route
 * day id and stop id to the removestop endpoint.
 */
public final class RemoveStopConfirmClickListener implements View.OnClickListener {
    public final String stopId;

    public final String routeDayId;
    public final Activity_Route360 activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The fields are fixed at construction, so every click sends the same route day and stop
        // ids.
        Activity_Route360 activity = this.activity;
        // The confirm dialog is dismissed before the request is built, so it closes even when
        // building or sending the request throws.
        dialog.dismiss();
        try {
            System.out.println("Selected_routedayid:" + routeDayId);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("routedayid", routeDayId);
            jSONObject.put("stopid", stopId);
            ApiRequests instance = ApiRequests.getInstance();
            String requestBody = jSONObject.toString();
            // Read at click time, so a token refreshed on the activity after the dialog opened is
            // the one sent.
            String token = activity.token;
            // An inner-class instance, so it reaches this listener's activity through the outer
            // reference.
            ResponseCallback callback = new RemoveStopResponseCallback();
            // The token is sent with the request; if it is null or expired, the server response
            // takes the non-success path above.
            ApiRequests.postJsonWithToken("https://api.routing.example/routeapi/api/v1/order/route/removestop", requestBody, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException thrown while posting closes the loading dialog here, on the clicking
            // thread.
            Dialog dialog = activity.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                System.out.println("progress dismissed");
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e2) {
            // A JSONException is rethrown unchecked and propagates out of onClick.
            throw new RuntimeException(e2);
        }
    }

    public RemoveStopConfirmClickListener(Activity_Route360 activity, AlertDialog dialog, String routeDayId, String stopId) {
        this.activity = activity;
        this.dialog = dialog;
        this.routeDayId = routeDayId;
        this.stopId = stopId;
    }

    /**
     * Answer of the removal: the server's message, or the loading dialog closed.
     */
    public final class RemoveStopResponseCallback implements ResponseCallback {
        /**
         * Exposed so RemoveStopFailureTask can reach the activity through owner.
         */
        public final RemoveStopConfirmClickListener owner = RemoveStopConfirmClickListener.this;

        @Override
        public final void onResponse(HttpResponse httpResponse) throws IOException {
            // On a non-success status the body is not read and only the loading dialog is
            // closed, so the user sees no message for a rejected removal.
            if (httpResponse.isSuccessful()) {
                String d = httpResponse.body.string();
                androidx.activity.ScreenUtils.printLabeled("RemoveStop:", d, System.out);
                // The response body is read here on the callback thread and passed as a
                // string, because the body can be read only once and the UI work must run
                // on the main thread.
                RemoveStopConfirmClickListener.this.activity.runOnUiThread(new ErrorMessageRunnable(this, d));
                return;
            }
            // This runs on the callback thread, not the UI thread.
            Dialog dialog = RemoveStopConfirmClickListener.this.activity.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                RemoveStopConfirmClickListener.this.activity.loadingDialog.dismiss();
            }
        }

        @Override
        public final void onFailure(IOException iOException) {
            // Network failures hand off to RemoveStopFailureTask on the UI thread, which only
            // closes the loading dialog.
            RemoveStopConfirmClickListener.this.activity.runOnUiThread(new RemoveStopFailureTask(this));
        }
    }
}
