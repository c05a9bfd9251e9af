/*
 * Loads ship stage names for a status spinner. On a successful response it closes the loading
 * dialog, fills the activity's warehouseOptions from each element's stageName and posts a
 * WarehouseSpinnerSetup runnable to the UI thread. A non-success status is handed to
 * ServerErrorRunnable, and a transport failure posts DismissFilterDialogTask.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ShipList;
import com.example.arcomdriver.InventoryWMS.Ship.WarehouseSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShipStatusCallback implements okhttp3.Callback {
    public final Activity_ShipList shipActivity;

    public ShipStatusCallback(Activity_ShipList shipActivity) {
        this.shipActivity = shipActivity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response res) throws java.io.IOException {
        if (res.isSuccessful()) {
            // The dialog is dismissed before the body is read, so a JSON error still clears it but
            // posts no spinner setup.
            this.shipActivity.runOnUiThread(new DismissProgressRunnable(this));

            String res1 = res.body().string();
            System.out.println("GetPlanned Orders:" + res1);

            try {
                JSONArray mArray = new JSONArray(res1);

                // Positions 0 and 1 are always the prompt and "All", so array element i lands at
                // position i + 2. An empty array leaves just those two entries.
                this.shipActivity.warehouseOptions = new ArrayList<String>();
                this.shipActivity.warehouseOptions.add("Choose Ship Status");
                this.shipActivity.warehouseOptions.add("All");
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject associativeArray = mArray.getJSONObject(i);
                    this.shipActivity.warehouseOptions.add(associativeArray.getString("stageName"));


                }

                this.shipActivity.runOnUiThread(new WarehouseSpinnerSetup(this));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.shipActivity.runOnUiThread(new ServerErrorRunnable(this, res));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        this.shipActivity.runOnUiThread(new DismissFilterDialogTask(this));
    }
}
