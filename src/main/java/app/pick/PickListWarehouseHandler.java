/*
 * Loads warehouse names for an Activity_PickList. A successful reply closes the loading dialog,
 * turns the "data" array of the JSON body into warehouseNames headed by "Choose Warehouse", and
 * posts CustomerHistoryHolder to the UI thread. An IOException closes the dialog through
 * DismissWarehouseDialogRunnable, and a non-success response goes to WarehouseFailureRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;
import com.example.arcomdriver.InventoryWMS.Pick.CustomerHistoryHolder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class PickListWarehouseHandler implements ResponseCallback {
    public final Activity_PickList activity;

    public PickListWarehouseHandler(Activity_PickList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new DismissWarehouseDialogRunnable(this));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            this.activity.runOnUiThread(new DismissOrdersDialogRunnable(this));
            String response1 = response.body.string();
            String s = "GetPlanned Orders:";
            androidx.activity.ScreenUtils.printLabeled(s, response1, System.out);

            try {
                JSONObject jsonResponse = new JSONObject(response1);
                JSONArray employeesArray = jsonResponse.getJSONArray("data");
                // The list is replaced before the loop, so a parse failure midway leaves it partly
                // filled and CustomerHistoryHolder is not posted.
                this.activity.warehouseNames = new ArrayList<>();
                String choose = "Choose Warehouse";
                this.activity.warehouseNames.add(choose);

                // Because of the placeholder, data index i lands at index i+1 of warehouseNames.
                for(int i = 0; i < employeesArray.length(); ++i) {
                    JSONObject employee = employeesArray.getJSONObject(i);
                    employee.getString("id");
                    String customerName = employee.getString("warehousename");
                    this.activity.warehouseNames.add(customerName);
                }

                Runnable runnable = new CustomerHistoryHolder(this);
                this.activity.runOnUiThread(runnable);
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new WarehouseFailureRunnable(this, response));

        }
    }

}
