/*
 * Handles the response to an adjustment update. run hides the loading dialog and prints the body,
 * then reads its "succeeded" flag. On true, it toasts the first message and restarts
 * Activity_InvAdjustmentList as a fresh task, finishing the current activity; on false, it shows
 * an "Unable to Update" toast.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import app.inventory.adjust.ManagerCallback;
import app.sync.FancyToast;

import java.io.PrintStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateAdjustmentResultRunnable implements Runnable {

    public final ManagerCallback activityHolder;
    public final String responseBody;

    public UpdateAdjustmentResultRunnable(ManagerCallback activityHolder, String responseBody) {
        this.activityHolder = activityHolder;
        this.responseBody = responseBody;
    }

    @Override
    public final void run() {
        ManagerCallback callback = activityHolder;
        Dialog loadingDialog = callback.activity.loadingDialog;
        Activity_InvAdjustmentList activity = callback.activity;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }

        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder().append("Create warehouse response:");
        String body = this.responseBody;
        out.println(builder.append(body).toString());

        try {
            JSONObject jsonObjectResponse = new JSONObject(body);
            // getBoolean throws if "succeeded" is missing or not a boolean, so neither toast
            // appears.
            Boolean bool5 = jsonObjectResponse.getBoolean("succeeded");
            if (bool5) {
                JSONArray arrayResponse = jsonObjectResponse.getJSONArray("messages");
                // getString(0) runs before the toast is made, so an empty "messages" array throws
                // here and skips the restart.
                Toast.makeText(activity, arrayResponse.getString(0), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, Activity_InvAdjustmentList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NEW_TASK with CLEAR_TASK clears the existing task, so the new list activity
                // becomes its only activity and reloads from scratch.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                FancyToast.makeFancyToast(activity, "Unable to Update", 3).show();
            }

            // The posted NoOpRunnable has no effect when it runs.
            activity.runOnUiThread(new NoOpRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
