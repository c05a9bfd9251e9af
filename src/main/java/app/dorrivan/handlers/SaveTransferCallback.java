package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.FulfillmentUpdateTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for saving an inventory transfer. result is the mode the save was made with: 0 for a
 * new request (back to the list afterwards), 1 for an approved transfer (the fulfillment update
 * follows). A saved transfer shows the server's message and goes on in FulfillmentUpdateTask
 * with the new transfer's id; a refused one is reported by ShowTransferCreatedToast.
 */
public final class SaveTransferCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;
    public final int result;

    public SaveTransferCallback(Activity_DorriVanList activity, int result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new DismissTransferDialogOnIoError(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        String body = httpResponse.body().string();
        androidx.activity.ScreenUtils.printLabeled("inventorytransfer:", body, System.out);
        if (httpResponse.isSuccessful()) {
            this.activity.runOnUiThread(new DismissTransferDialogOnFailure(this));
            try {
                JSONObject jSONObject = new JSONObject(body);
                String message = jSONObject.getJSONArray("messages").getString(0);
                this.activity.runOnUiThread(new FulfillmentUpdateTask(this, message, jSONObject.getString("data")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ShowTransferCreatedToast(this, body));
        }
    }
}
