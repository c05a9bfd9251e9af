/*
 * Loads warehouse choices into an EditPickList. On success it closes the loading dialog, reads the
 * "data" array of the JSON body, and rebuilds warehouseNames and warehouseIds as parallel lists.
 * It then posts EditWarehouseSpinnerInit to the UI thread to apply them. An IOException closes the
 * dialog through DismissSalesRepDialogRunnable, and a non-success response is passed to
 * WarehouseListFailureRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;
import com.example.arcomdriver.InventoryWMS.Pick.EditWarehouseSpinnerInit;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class EditPickListWarehouseHandler implements ResponseCallback {
    public final EditPickList activity;

    public EditPickListWarehouseHandler(EditPickList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new DismissSalesRepDialogRunnable(this));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            this.activity.runOnUiThread(new DismissWarehouseListRunnable(this));
            String response1 = response.body.string();
            String s = "GetPlanned Orders:";
            androidx.activity.ScreenUtils.printLabeled(s, response1, System.out);

            try {
                JSONObject jsonResponse = new JSONObject(response1);
                JSONArray employeesArray = jsonResponse.getJSONArray("data");
                // Both lists start with a placeholder (name "Choose Warehouse", id "0"), so a
                // warehouse at data index i lands at list index i+1; the first warehouse is at
                // index 1.
                this.activity.warehouseNames = new ArrayList<>();
                this.activity.warehouseIds = new ArrayList<>();
                String choose = "Choose Warehouse";
                this.activity.warehouseNames.add(choose);
                String zero = "0";
                this.activity.warehouseIds.add(zero);

                for(int i = 0; i < employeesArray.length(); ++i) {
                    System.out.println("i position:" + i);
                    JSONObject employee = employeesArray.getJSONObject(i);
                    String employeeId = employee.getString("id");
                    String customerName = employee.getString("warehousename");
                    this.activity.warehouseNames.add(customerName);
                    this.activity.warehouseIds.add(employeeId);
                }

                // The spinner task is posted only after both lists are complete. A JSONException
                // skips it, and if the lists were already replaced they keep only what was read so
                // far.
                Runnable runnable = new EditWarehouseSpinnerInit(this);
                this.activity.runOnUiThread(runnable);
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new WarehouseListFailureRunnable(this, response));

        }
    }

}
