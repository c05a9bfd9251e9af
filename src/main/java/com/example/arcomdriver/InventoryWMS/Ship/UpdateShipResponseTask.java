/*
 * Handles the reply to a shipment update. It closes the loading dialog, prints the body and reads
 * the "succeeded" flag. On true it toasts the first message and restarts Activity_ShipList as a
 * new task, finishing the current one. On false it shows a FancyToast "Unable to Update". JSON
 * errors are only printed.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.content.Intent;
import android.widget.Toast;

import app.network.callbacks.ShipItemCallback;
import app.sync.FancyToast;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateShipResponseTask implements Runnable {

    public final String json;
    public final ShipItemCallback callback;

    public UpdateShipResponseTask(ShipItemCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        if (callback.shipActivity.loadingDialog != null && callback.shipActivity.loadingDialog.isShowing()) {
            callback.shipActivity.loadingDialog.dismiss();
        }

        System.out.println("Create warehouse response:" + json);
        JSONObject jsonResponse = null;
        try {
            jsonResponse = new JSONObject(json);
            // getBoolean throws when the key is missing, and the value is then autoboxed into a
            // Boolean.
            final Boolean succeeded = jsonResponse.getBoolean("succeeded");
            if (succeeded) {
                // A missing or empty "messages" array throws here, before the restart, so the
                // current screen stays.
                Toast.makeText(callback.shipActivity, jsonResponse.getJSONArray("messages").getString(0), Toast.LENGTH_SHORT).show();
                Intent refreshedIntent = new Intent(callback.shipActivity, Activity_ShipList.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so the new list screen is its
                // only activity.
                refreshedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                callback.shipActivity.startActivity(refreshedIntent);
                callback.shipActivity.finish();
            } else {
                FancyToast.makeFancyToast(callback.shipActivity, "Unable to Update", 3).show();
            }

            // Posts a no-op to the UI thread; this step is reached only when no JSON error
            // occurred.
            callback.shipActivity.runOnUiThread(new NoOpRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
