package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;

/**
 * Click handler for the complete-stop confirmation dialog; it posts the stop completion for one
 * route day and stop.
 */
public final class CompleteStopClickListener implements View.OnClickListener {
    public final Activity_Route360 activity;
    public final AlertDialog dialog;
    public final boolean destination;
    public final String routeDayId;
    public final String stopId;

    public CompleteStopClickListener(Activity_Route360 activity, AlertDialog dialog, String routeDayId, String stopId, boolean destination) {
        this.activity = activity;
        this.dialog = dialog;
        this.routeDayId = routeDayId;
        this.stopId = stopId;
        this.destination = destination;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        final String selectedRouteDayId = this.routeDayId;
        final Activity_Route360 activity = this.activity;
        // The confirmation dialog is dismissed before the request is built, so it closes even if
        // building or sending fails.
        this.dialog.dismiss();
        try {
            System.out.println("Selected_routedayid:" + selectedRouteDayId);
            JSONObject postCompleteStopJson = new JSONObject();
            postCompleteStopJson.put("routedayid", selectedRouteDayId);
            postCompleteStopJson.put("stopid", this.stopId);
            // Always sent with stop type "stop"; only the destination flag varies per listener.
            postCompleteStopJson.put("stoptype", "stop");
            postCompleteStopJson.put("destination", this.destination);
            System.out.println("PostComplete:" + postCompleteStopJson);
            // The callback runs off the UI thread, so anything touching views goes through
            // runOnUiThread.
            ApiRequests.getInstance().postJsonWithToken("https://api.routeplanner.example/driverapi/api/v1/order/route/completestops", postCompleteStopJson.toString(), activity.token, new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // On this branch the body is read and handed to the UI thread, and the loading
                    // dialog is left for that task to handle.
                    if (response.isSuccessful()) {
                        String completeStopResponse = response.body().string();
                        activity.runOnUiThread(new ErrorMessageTask(this, completeStopResponse));
                        return;
                    }
                    // The loading dialog is null-checked and isShowing-checked, so it is dismissed
                    // only once and never when it was not created.
                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    activity.runOnUiThread(new DismissDialogRunnable(this));
                }
            });
        } catch (IOException e2) {
            e2.printStackTrace();
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                System.out.println("progress dismissed");
                activity.loadingDialog.dismiss();
            }
        } catch (JSONException e3) {
            throw new RuntimeException(e3);
        }
    }
}
