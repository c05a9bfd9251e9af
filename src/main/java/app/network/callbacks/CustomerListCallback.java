/*
 * Handles the reply to a customer-list request for the ship list screen. OkHttp calls these
 * methods on a background thread, so every dialog or view change is passed to runOnUiThread. A
 * network failure and a successful reply both close the loading dialog. A successful reply also
 * rebuilds the activity's spinnerItems from the "data" array and then posts a spinner-refresh
 * task. Any other HTTP status posts an error runnable that carries the response.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerListCallback implements okhttp3.Callback {
    /**
     * The activity whose loading dialog and spinnerItems this callback updates; the posted
     * runnables reach it through this field.
     */
    public final Activity_ShipList shipActivity;

    public CustomerListCallback(Activity_ShipList activity_ShipList) {
        this.shipActivity = activity_ShipList;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        this.shipActivity.runOnUiThread(new DismissLoadingDialogTask(this));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        JSONArray customersArray;
        if (response.isSuccessful()) {
            // The dismissal is posted before the body is read, so the dialog closes even when
            // parsing fails later.
            this.shipActivity.runOnUiThread(new DismissLoadingDialogRunnable(this));
            // body().string() reads and consumes the whole body, so it can only be read once.
            String responseString = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseString, System.out);
            try {
                customersArray = new JSONObject(responseString).getJSONArray("data");
                // A new list replaces the old one, so a repeated reply does not add duplicates;
                // index 0 holds the placeholder, so customer i of the array ends up at spinner
                // position i + 1.
                this.shipActivity.spinnerItems = new ArrayList<>();
                this.shipActivity.spinnerItems.add("Choose Customer");
                for (int i = 0; i < customersArray.length(); i++) {
                    // Each customer needs both "id" and "customername"; a missing key throws
                    // JSONException, which stops the loop with the list only partly filled.
                    JSONObject customerObject = customersArray.getJSONObject(i);
                    customerObject.getString("id");
                    String fullName = customerObject.getString("customername");
                    this.shipActivity.spinnerItems.add(fullName);
                }
                // The refresh is posted only after the whole array is parsed.
                this.shipActivity.runOnUiThread(new com.example.arcomdriver.InventoryWMS.Ship.CustomerSpinnerRunnable(this));
            } catch (JSONException e) {
                // A parse error is only logged; the dialog is already closed, and no refresh is
                // posted.
                e.printStackTrace();
            }
            return;
        }
        this.shipActivity.runOnUiThread(new CustomerListErrorRunnable(this, response));
    }
}
