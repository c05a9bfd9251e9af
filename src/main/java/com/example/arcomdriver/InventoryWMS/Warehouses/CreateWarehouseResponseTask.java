/*
 * Handles the server reply to a warehouse creation request. It closes any showing progress dialog
 * on context.list, then parses responseJson. On success it shows the first server message,
 * restarts Activity_WarehouseList on a cleared task and finishes the current screen. Otherwise it
 * shows an error toast; a JSON parse error is only printed, so no navigation happens.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.content.Intent;
import android.widget.Toast;

import app.sync.FancyToast;
import app.warehouse.callbacks.PrimaryCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreateWarehouseResponseTask implements Runnable {
    public final PrimaryCallback context;
    public final String responseJson;

    public CreateWarehouseResponseTask(PrimaryCallback context, String responseJson) {
        this.context = context;
        this.responseJson = responseJson;
    }

    public void run() {
        // Dismissing before parsing closes the dialog even when the reply is malformed or reports
        // failure.
        if (context.list.progressDialog != null && context.list.progressDialog.isShowing())
            context.list.progressDialog.dismiss();
        System.out.println("Create warehouse response:" + responseJson);
        try {
            JSONObject resObj = new JSONObject(responseJson);
            // getBoolean throws JSONException if "succeeded" is missing or not a boolean, which
            // skips both toasts.
            if (Boolean.valueOf(resObj.getBoolean("succeeded"))) {
                // Only the first entry of "messages" is shown; an empty array throws JSONException
                // before navigation starts.
                Toast.makeText(context.list, resObj.getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context.list, Activity_WarehouseList.class);
                // NEW_TASK with CLEAR_TASK wipes the existing back stack, so Back from the new
                // list does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.list.startActivity(i);
                context.list.finish();
            } else {
                FancyToast.makeFancyToast(context.list, "Unable to Update", 3).show();
            }

            context.list.runOnUiThread(new Runnable() {
                public void run() {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
