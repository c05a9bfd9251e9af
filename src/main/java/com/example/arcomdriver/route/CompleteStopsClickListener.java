/*
 * Sends a stop-completion request when the confirm button of an alert dialog is pressed. The click
 * closes the dialog and builds a JSON body from the route day id, the stop id, the fixed stop type
 * "stop" and the flag as "destination". It then posts that body with the activity's token. The
 * callbacks hand their work to the UI thread through runOnUiThread: any HTTP response goes to
 * ShowErrorMessageTask with the body text, and a transport failure goes to
 * CompleteStopsFailureTask.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

public final class CompleteStopsClickListener implements View.OnClickListener {
    /**
     * Sent unchanged as the boolean "destination" value of the request body.
     */
    public final boolean flag;
    public final String routeDayId;
    public final String stopId;
    public final Activity_Route360 route;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        Activity_Route360 route = this.route;
        // Closed before the request is built, so the dialog is gone whatever the outcome of the
        // post.
        alertDialog.dismiss();
        try {
            System.out.println("Selected_routedayid:" + routeDayId);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("routedayid", routeDayId);
            jSONObject.put("stopid", stopId);
            jSONObject.put("stoptype", "stop");
            jSONObject.put("destination", flag);
            System.out.println("PostComplete:" + jSONObject);
            ApiRequests instance = ApiRequests.getInstance();
            String requestBody = jSONObject.toString();
            String token = route.token;
            ResponseCallback callback = new ResponseCallback() {
                @Override
                public final void onResponse(HttpResponse httpResponse) throws IOException {
                    if (httpResponse.isSuccessful()) {
                        // A successful status is handled exactly like an error one:
                        // ShowErrorMessageTask shows the first entry of the body's "messages"
                        // array in both cases.
                        String d = httpResponse.body.string();
                        CompleteStopsClickListener.this.route.runOnUiThread(new ShowErrorMessageTask(CompleteStopsClickListener.this, d));
                        return;
                    }
                    // An error status also shows the server's message on the UI thread.
                    String e = httpResponse.body.string();
                    CompleteStopsClickListener.this.route.runOnUiThread(new ShowErrorMessageTask(CompleteStopsClickListener.this, e));
                }

                @Override
                public final void onFailure(IOException iOException) {
                    // No body exists on a transport failure, so only this listener is passed on.
                    CompleteStopsClickListener.this.route.runOnUiThread(new CompleteStopsFailureTask(CompleteStopsClickListener.this));
                }
            };
            ApiRequests.postJsonWithToken("https://api.routing.example/routeapi/api/v1/order/route/completestops", requestBody, token, callback);
        } catch (IOException e) {
            e.printStackTrace();
            // If posting throws before any callback runs, the loading dialog is closed here, but
            // only when it exists and is still showing.
            Dialog dialog = route.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                System.out.println("progress dismissed");
                route.loadingDialog.dismiss();
            }
        } catch (JSONException e2) {
            // A JSONException from building the body is rethrown unchecked, so it leaves onClick
            // instead of being logged.
            throw new RuntimeException(e2);
        }
    }

    public CompleteStopsClickListener(Activity_Route360 route, AlertDialog alertDialog, String routeDayId, String stopId, boolean flag) {
        this.route = route;
        this.alertDialog = alertDialog;
        this.routeDayId = routeDayId;
        this.stopId = stopId;
        this.flag = flag;
    }
}
