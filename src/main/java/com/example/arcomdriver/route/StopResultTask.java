/*
 * Handles an add-stop response that only signals success or failure. It hides the progress
 * indicator and requires the "data" and "succeeded" keys. On success it runs StopAddedNotifier on
 * the UI thread. On failure it shows a toast, hides the keyboard and dismisses the loading dialog.
 */
package com.example.arcomdriver.route;

import android.app.Activity;
import android.widget.Toast;

import app.callbacks.AddStopPlanningResponseCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopResultTask implements Runnable {
    public final AddStopPlanningResponseCallback holder;
    public final String response;

    public StopResultTask(AddStopPlanningResponseCallback holder, String response) {

        this.holder = holder;
        this.response = response;
    }

    @Override
    public final void run() {
        JSONObject c;
        boolean success;

        try {
            AppUtils.getInstance().hideProgress();
            c = new JSONObject(response);
            System.out.println("SuccessStop---" +c);
            // The value is discarded; the call only makes a response without "data" throw and take
            // the early return.
            c.getString("data");
            success = c.getBoolean("succeeded");
        } catch (JSONException e) {
            e.printStackTrace();
            // This early return skips both branches below, so the loading dialog is not dismissed
            // on a parse error.
            return;
        }
        Activity activity = holder.activity;
        if (success) {
            activity.runOnUiThread(new StopAddedNotifier(this));
        } else {
            // The failure path runs on the UI thread because it touches a toast, the keyboard and
            // the dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Toast.makeText(holder.activity,"500 internal Error!", Toast.LENGTH_SHORT).show();
                    AppUtils.getInstance().hideKeyboard(holder.activity);
                    if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
                        //--dismiss dialog --//
                        holder.activity.loadingDialog.dismiss();
                    }
                }
            });
        }
    }
}
