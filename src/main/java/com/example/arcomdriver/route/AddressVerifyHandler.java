/*
 * Interprets an address-validation response for the add-stop screen and records the verdict on the
 * activity. A passing address sets addressVerified to "1" and shows a green "Verified" label and a
 * success toast. Otherwise it sets "0" and shows a red "Not Verified" label and an error toast.
 * The verdict comes from result.verdict, and a response that fails to parse or lacks those fields
 * ends in the same state as a rejected address. All widget changes are posted to the UI thread.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopAddressVerifyCallback;
import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressVerifyHandler implements Runnable {
    public final AddStopAddressVerifyCallback owner;
    public final String response;

    @Override
    public final void run() {
        AddStopAddressVerifyCallback cb = this.owner;
        try {
            // The progress indicator is hidden first, so it clears whatever the verdict turns out
            // to be.
            AppUtils.getInstance().hideProgress();
            JSONObject json = new JSONObject(this.response);
            System.out.println("Success---" + json);
            Activity_AddStopBK stopActivity = cb.activity;
            JSONObject verdictObj = json.getJSONObject("result").getJSONObject("verdict");
            String granularity = verdictObj.getString("validationGranularity");
            // An address passes if its granularity is PREMISE or ROUTE, or if addressComplete
            // reads as "true". For example, granularity "OTHER" with addressComplete "true" still
            // passes. If the granularity is neither and addressComplete is missing, getString
            // throws and the catch marks the address not verified.
            if (granularity.equals("PREMISE") || granularity.equals("ROUTE") || verdictObj.getString("addressComplete").equals("true")) {
                stopActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Activity_AddStopBK activity = AddressVerifyHandler.this.owner.activity;
                        // The flag is stored as the string "1", and both failure paths store "0".
                        activity.addressVerified = "1";
                        activity.verifyStatusView.setText("Verified");
                        activity.verifyStatusView.setTextColor(activity.getResources().getColor(R.color.ColorGreen));
                        Toast.makeText(activity.context, "Address Verified Successfully!", Toast.LENGTH_SHORT).show();
                        AppUtils.getInstance().hideKeyboard(activity);
                    }
                });
            } else {
                stopActivity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        Activity_AddStopBK activity = AddressVerifyHandler.this.owner.activity;
                        activity.addressVerified = "0";
                        activity.verifyStatusView.setText("Not Verified");
                        activity.verifyStatusView.setTextColor(activity.getResources().getColor(R.color.ColorRed));
                        AppUtils.getInstance().hideKeyboard(activity);
                        Toast.makeText(activity.context, "Please enter Valid address!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error reaches the same not-verified state and message as a rejected address,
            // so the user cannot tell the two apart.
            Activity_AddStopBK stopActivity2 = cb.activity;
            stopActivity2.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    Activity_AddStopBK activity = AddressVerifyHandler.this.owner.activity;
                    activity.addressVerified = "0";
                    activity.verifyStatusView.setText("Not Verified");
                    activity.verifyStatusView.setTextColor(activity.getResources().getColor(R.color.ColorRed));
                    AppUtils.getInstance().hideKeyboard(activity);
                    Toast.makeText(activity.context, "Please enter Valid address!!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public AddressVerifyHandler(AddStopAddressVerifyCallback cb, String response) {
        this.owner = cb;
        this.response = response;
    }
}
