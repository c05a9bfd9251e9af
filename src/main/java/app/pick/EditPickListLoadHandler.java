/*
 * Loads the customer choices for an EditPickList from a server reply. A successful response closes
 * the loading dialog, then the "data" array of the JSON body fills three parallel lists and
 * popupItems; each of the three lists starts with a placeholder entry, so server entries begin at
 * index 1. A failed call only closes the dialog, and a non-success response is handed to
 * EditPickListLoadFailureRunnable on the UI thread.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;
import app.model.CustomerItem;

public final class EditPickListLoadHandler implements ResponseCallback {
    public final EditPickList activity;

    public EditPickListLoadHandler(EditPickList activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(IOException e) {
        this.activity.runOnUiThread(new DismissListDialogTask(this));
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is only posted to the UI thread, so it can run before or during the
            // parsing below.
            this.activity.runOnUiThread(new DismissListDialogTask(this));
            String response1 = response.body.string();
            String s = "GetPlanned Orders:";
            androidx.activity.ScreenUtils.printLabeled(s, response1, System.out);

            try {
                JSONObject jsonResponse = new JSONObject(response1);
                JSONArray employeesArray = jsonResponse.getJSONArray("data");
                this.activity.customerNames = new ArrayList<>();
                String choose = "Choose Customer";
                this.activity.customerNames.add(choose);
                this.activity.unusedNames = new ArrayList<>();
                String zero = "0";
                this.activity.unusedNames.add(zero);
                this.activity.customerOptions = new ArrayList<>();
                this.activity.customerOptions.add(new androidx.appcompat.widget.SpinnerEntry(0, choose));
                // popupItems is cleared rather than replaced and has no placeholder, so its index
                // i matches index i+1 of the other lists; for example, the second customer sits at
                // popupItems index 1 and customerNames index 2.
                this.activity.popupItems.clear();

                for(int i = 0; i < employeesArray.length(); ++i) {
                    JSONObject employee = employeesArray.getJSONObject(i);
                    String employeeId = employee.getString("id");
                    String customerName = employee.getString("customername");
                    this.activity.customerNames.add(customerName);
                    this.activity.unusedNames.add(employeeId);
                    this.activity.customerOptions.add(new androidx.appcompat.widget.SpinnerEntry(1, customerName));
                    this.activity.popupItems.add(new CustomerItem(customerName, employeeId, ""));
                }
            }

            catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new EditPickListLoadFailureRunnable(this, response));

        }
    }
}
