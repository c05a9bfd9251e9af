/*
 * Handles the reply to posting stops. Progress is hidden first, and then the JSON decides whether
 * AddStopSuccessTask or an error toast runs on the UI thread.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopCallback;
import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopsPostResponseTask implements Runnable {
    public final AddStopCallback host;
    public final String response;

    public StopsPostResponseTask(AddStopCallback host, String response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public final void run() {
        AddStopCallback self = this.host;
        String input = this.response;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject jsonObject = new JSONObject(input);
            System.out.println("PostAddStops2---" + jsonObject);
            // getString and getBoolean both throw when the key is missing. The JSONException is
            // only printed, so neither the success task nor the error toast runs.
            String data = jsonObject.getString("data");
            boolean succeeded = jsonObject.getBoolean("succeeded");
            if (succeeded) {
                self.activity.runOnUiThread(new AddStopSuccessTask(this));
            }
            else {
                self.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Toast.makeText(host.activity, "500 internal Error!", Toast.LENGTH_SHORT).show();
                        AppUtils.getInstance().hideProgress();
                        // The dialog is dismissed only when it exists and is showing, so a null
                        // loadingDialog field does not throw.
                        if (host.activity.loadingDialog != null && host.activity.loadingDialog.isShowing()) {
                            host.activity.loadingDialog.dismiss();
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
