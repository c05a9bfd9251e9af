/*
 * Handles the server reply to a delete-pick request. A network failure and a successful reply both
 * close the ship list's dialog on the UI thread. A successful reply is parsed, and its "succeeded"
 * flag chooses between a runnable that shows the message and returns and one that shows the
 * messages as a toast. Any other HTTP status hands the response to a server-error runnable.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeletePickCallback implements okhttp3.Callback {
    public final Activity_ShipList shipActivity;

    public DeletePickCallback(Activity_ShipList shipActivity) {
        this.shipActivity = shipActivity;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipActivity.runOnUiThread(new DismissShipListDialogRunnable(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismissal is posted before the body is read, so the dialog closes whether or not
            // the JSON parses.
            this.shipActivity.runOnUiThread(new DismissShipListDialogCopyRunnable(this));
            String jsonResponse = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("deletepicklist:", jsonResponse, System.out);
            try {
                JSONObject jsonObject = new JSONObject(jsonResponse);
                // getBoolean throws when "succeeded" is missing or is not a boolean, which jumps
                // to the catch below.
                boolean isSucceeded = jsonObject.getBoolean("succeeded");
                this.shipActivity.runOnUiThread(isSucceeded ?
                        new ShowMessageAndReturnRunnable(this, jsonObject) :
                        new ShowMessagesToastRunnable(this, jsonObject));
            } catch (JSONException e) {
                // A parse error is only logged, and no message runnable is posted.
                e.printStackTrace();
            }
            return;
        }
        this.shipActivity.runOnUiThread(new ShipListServerErrorRunnable(this, response));
    }
}
