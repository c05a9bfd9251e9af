/*
 * Handles the response to an address verification request for the add-stop screen. It hides the
 * progress indicator, parses the response text as JSON and reads the result.verdict object. The
 * verdict leads to one of two outcomes, each applied on the activity's UI thread:
 * verificationStatus "1" with a green "Verified" label, or "0" with a red "Not Verified" label and
 * a prompt to enter a valid address. A malformed response gets the same treatment as a rejected
 * address.
 */
package com.example.arcomdriver.route;

import android.widget.Toast;

import app.callbacks.AddStopPlanningAddressVerifyCallback;
import app.sync.AppUtils;

import com.bmobile.order.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddressVerifyResultRunnable implements Runnable {
    /**
     * Supplies the target activity through its activity field, and every UI change below goes
     * through it.
     */
    public final AddStopPlanningAddressVerifyCallback holder;
    public final String response;

    public AddressVerifyResultRunnable(AddStopPlanningAddressVerifyCallback holder, String response) {
        this.holder = holder;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        AddStopPlanningAddressVerifyCallback holder = this.holder;
        try {
            AppUtils.getInstance().hideProgress();
            JSONObject responseObj = new JSONObject(this.response);
            System.out.println("Success---" + responseObj);
            JSONObject result = responseObj.getJSONObject("result").getJSONObject("verdict");
            // The tests short-circuit from left to right. A granularity of PREMISE or ROUTE passes
            // without reading addressComplete. Any other granularity, for example LOCALITY, passes
            // only when addressComplete reads "true". A missing key throws into the catch block.
            if (result.getString("validationGranularity").equals("PREMISE") || result.getString("validationGranularity").equals("ROUTE") || result.getString("addressComplete").equals("true")) {
                Activity_AddStopPlanningBK activity = holder.activity;
                // Widget changes are posted with runOnUiThread, which runs the block at once when
                // already on the UI thread and queues it otherwise.
                activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        // verificationStatus is a string flag: "1" here, and "0" on both failure
                        // paths.
                        holder.activity.verificationStatus = "1";
                        holder.activity.verifyTextView.setText("Verified");
                        holder.activity.verifyTextView.setTextColor(holder.activity.getResources().getColor(R.color.ColorGreen));
                        Toast.makeText(holder.activity.context, "Address Verified Successfully!", Toast.LENGTH_SHORT).show();
                        AppUtils.getInstance().hideKeyboard(holder.activity);
                    }
                });
            } else {
                Activity_AddStopPlanningBK activity = holder.activity;
                activity.runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        holder.activity.verificationStatus = "0";
                        holder.activity.verifyTextView.setText("Not Verified");
                        holder.activity.verifyTextView.setTextColor(holder.activity.getResources().getColor(R.color.ColorRed));
                        AppUtils.getInstance().hideKeyboard(holder.activity);
                        Toast.makeText(holder.activity.context, "Please enter Valid address!!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing result or verdict object lands here, and the user sees
            // it exactly as a rejected address.
            e.printStackTrace();
            holder.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    holder.activity.verificationStatus = "0";
                    holder.activity.verifyTextView.setText("Not Verified");
                    holder.activity.verifyTextView.setTextColor(holder.activity.getResources().getColor(R.color.ColorRed));
                    AppUtils.getInstance().hideKeyboard(holder.activity);
                    Toast.makeText(holder.activity.context, "Please enter Valid address!!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
