/*
 * Closes any open progress dialog, then parses the update reply. On success, the callback's action
 * decides which pending address field gets the "data" string, and then
 * postWarehouseOnceAddressesSaved is called. On failure, a toast reports it.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.FancyToast;

/**
 * Runnable that handles an address update response and stores the returned data as the pending
 * delivery or bill address, then posts the waiting warehouse once both ids are known.
 */
public final class UpdateResponseHandler implements Runnable {
    public final String json;
    public final Activity_WarehouseList.WarehouseUpdateCallback callback;

    public UpdateResponseHandler(Activity_WarehouseList.WarehouseUpdateCallback warehouseUpdateCallback, String str) {
        this.callback = warehouseUpdateCallback;
        this.json = str;
    }

    @Override
    public final void run() {
        
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject(this.json);
            if (Boolean.valueOf(jSONObject.getBoolean("succeeded")).booleanValue()) {
                // The array is not used, but getJSONArray throws when "messages" is missing, so no
                // address is stored in that case.
                jSONObject.getJSONArray("messages");
                // Only the action "del" fills pendingDeliveryAddress; any other action value fills
                // pendingBillAddress.
                if (this.callback.action.equals("del")) {
                    callback.activity.pendingDeliveryAddress = jSONObject.getString("data");
                } else {
                    callback.activity.pendingBillAddress = jSONObject.getString("data");
                }
                callback.activity.postWarehouseOnceAddressesSaved();
            } else {
                FancyToast.makeFancyToast(this.callback.activity, "Unable to Update", 3).show();
            }
            // Runs after both the success and failure branches. A JSONException from parsing or a
            // missing key goes to the catch instead and shows no toast.
            this.callback.activity.runOnUiThread(new EmptyRunnable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
