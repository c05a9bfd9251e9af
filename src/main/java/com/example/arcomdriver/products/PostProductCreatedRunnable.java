/*
 * Handles the server's JSON reply to a product creation request. When "succeeded" is true, a
 * UI-thread task builds a "Product added" timeline event for the new product, sends it through
 * AppUtils.updateTimeline, and then starts a "ProductCreate" sync with the activity's progress
 * dialog and timestamp. A reply that fails or cannot be parsed only logs an exception.
 */
package com.example.arcomdriver.products;

import org.json.JSONException;
import org.json.JSONObject;

import app.product.callbacks.CreateProductCallback;
import app.sync.AppUtils;

public final class PostProductCreatedRunnable implements Runnable {
    public final String response;
    public final CreateProductCallback callback;

    public PostProductCreatedRunnable(CreateProductCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            JSONObject jsonObject = new JSONObject(this.response);
            boolean succeeded = jsonObject.getBoolean("succeeded");
            // "data" is read before succeeded is checked, so a reply without it throws, and the
            // exception is logged even when succeeded is false.
            final String productId = jsonObject.getString("data");
            if (succeeded) {
                this.callback.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            JSONObject eventJson = new JSONObject();
                            eventJson.put("userId", callback.activity.userId);
                            eventJson.put("email", callback.activity.email);
                            eventJson.put("messageType", "");
                            eventJson.put("data", "Product added");
                            eventJson.put("eventDescription", "Product added");
                            // The new product's id from "data" becomes the event's aggregate id;
                            // the screen and device type ids are fixed strings.
                            eventJson.put("aggregateId", productId);
                            eventJson.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d8");
                            eventJson.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                            eventJson.put("Timestamp", callback.activity.timestamp);
                            AppUtils.getInstance().updateTimeline(callback.activity.token, eventJson.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }

                        // The sync starts even when building the event JSON failed, because it
                        // sits outside that try block.
                        AppUtils.getInstance().startSync(callback.activity, "ProductCreate", callback.activity.progressDialog, callback.activity.timestamp);
                    }
                });
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
