/*
 * Handles the reply to the reason list request made by loadReasons. On success it posts the
 * loading dialog runnable and parses the body as a JSON array of objects with id and displayname.
 * It then rebuilds the activity's reasonNames and reasonIds with a placeholder first and posts
 * SetupWarehouseSpinnerRunnable to the UI thread; other replies and failures go to their own
 * runnables.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import androidx.activity.ScreenUtils;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReasonsCallback implements ResponseCallback {
    public final Activity_InvAdjustmentList activity;

    public ReasonsCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {

        if (response.isSuccessful()) {

            activity.runOnUiThread(new DismissLoadingDialogEventRetryRunnable(this));
            final String res = response.body.string();
            ScreenUtils.printLabeled("getReasons :", res, System.out);
            try {
                JSONArray data = new JSONArray(res);
                // Both lists are replaced rather than added to, so repeated requests do not stack
                // entries; index 0 holds "Choose Reason" with id "0", so a spinner position maps
                // straight to the same index of reasonIds.
                activity.reasonNames = new ArrayList<>();
                activity.reasonIds = new ArrayList<>();
                activity.reasonNames.add("Choose Reason");
                activity.reasonIds.add("0");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject requestObj = data.getJSONObject(i);
                    // A missing id or displayname throws, which leaves the lists holding only the
                    // entries read so far and skips the spinner setup.
                    String id = requestObj.getString("id");
                    String displayname = requestObj.getString("displayname");
                    activity.reasonNames.add(displayname);
                    activity.reasonIds.add(id);
                }
                activity.runOnUiThread(new SetupWarehouseSpinnerRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new InvAdjustmentServerErrorRunnable(this, response));
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new DismissLoadingDialogEventRunnable(this));
    }
}
