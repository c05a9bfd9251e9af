/*
 * Acts on the update-product reply on the UI thread. When the reply's succeeded flag is true, it
 * records a "Product updated" event on the timeline through AppUtils, then starts the
 * ProductUpdate sync with the activity's progress dialog and timestamp; a false flag leads to
 * neither.
 */
package app.product.callbacks;

import app.sync.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductUpdateRunnable implements Runnable {
    public final UpdateProductCallback owner;
    public final String json;

    public ProductUpdateRunnable(UpdateProductCallback updateProductCallback, String json) {
        this.owner = updateProductCallback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject(json);
            // A missing or non-boolean succeeded field throws into the outer catch, so neither the
            // timeline event nor the sync happens.
            boolean succeeded = obj.getBoolean("succeeded");
            if (succeeded) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("userId", owner.activity.userId);
                    data.put("email", owner.activity.email);
                    data.put("messageType", "");
                    data.put("data", "Product updated");
                    data.put("eventDescription", "Product updated");
                    data.put("aggregateId", owner.activity.productId);
                    // The screen and device type ids are fixed strings, sent as they are.
                    data.put("screenId", "15f0b187-ea4b-4618-bb8a-d656c352a2d8");
                    data.put("devicetypeid", "9914DCB0-9643-46AE-8BD3-861D71CF50D9");
                    data.put("Timestamp", owner.activity.timestamp);

                    AppUtils.getInstance().updateTimeline(owner.activity.accessToken, data.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This call sits outside the inner try, so a failure while building the timeline
                // event still lets the sync start.
                AppUtils.getInstance().startSync(owner.activity, "ProductUpdate", owner.activity.progressDialog, owner.activity.timestamp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
