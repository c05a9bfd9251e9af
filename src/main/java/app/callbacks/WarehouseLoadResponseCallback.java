/*
 * Loads the warehouses for the add-stop screen. On success it posts a dialog-dismiss task, fills
 * five fresh index-aligned activity lists from the JSON array, and posts AddStopSpinnerSetupAlt.
 * The five lists hold names, labels, positions, ids and formatted addresses. A non-success status
 * posts the error toast, and a transport failure posts DismissPlanDialogTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.AddStopSpinnerSetupAlt;

import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseLoadResponseCallback implements ResponseCallback {
  public final Activity_AddStopBK activity;

  public WarehouseLoadResponseCallback(Activity_AddStopBK activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(HttpResponse response) throws IOException {
    if (response.isSuccessful()) {
      // Dismissal is posted before parsing, so the dialog closes even when the body is malformed.
      this.activity.runOnUiThread(new DismissPlanDialogTaskB(this));
      String responseBody = response.body.string();

      try {
        // The lists are replaced rather than cleared; a JSON error part-way leaves them partly
        // filled and skips the spinner setup.
        activity.customerNames = new ArrayList();
        activity.customerIds = new ArrayList();
        activity.customerAddresses = new ArrayList();
        JSONArray array = new JSONArray(responseBody);
        activity.customerLabels = new ArrayList();
        activity.customerIdList = new ArrayList();

        for(int i = 0; i < array.length(); ++i) {
          JSONObject warehouse = array.getJSONObject(i);
          activity.customerNames.add(warehouse.getString("warehousename"));
          activity.customerLabels.add(warehouse.getString("warehousename"));
          // Stores the loop index, for example 0, 1, 2 for three warehouses.
          activity.customerIdList.add(i);
          activity.customerIds.add(warehouse.getString("warehouseId"));
          // A JSON null and the text "null" both read as "null" here; an empty string is added so
          // the lists stay aligned.
          if (warehouse.getString("warehouseDeliveryAddress").equals("null")) {
            activity.customerAddresses.add("");
          } else {
            String addressJson = warehouse.getString("warehouseDeliveryAddress");
            JSONObject addressObject = new JSONObject(addressJson);
            // With line2 L, state S, city C, postalCode P and country N, this gives "L, S, "
            // followed by a newline and then "C, P, N".
            String address = addressObject.getString("line2") + ", " +
                             addressObject.getString("state") + ", \n" +
                             addressObject.getString("city") + ", " +
                             addressObject.getString("postalCode") + ", " +
                             addressObject.getString("country");
            activity.customerAddresses.add(address);
          }
        }

        activity.runOnUiThread(new AddStopSpinnerSetupAlt(this));
      } catch (JSONException e) {
        e.printStackTrace();
      }
    } else {
      activity.runOnUiThread(new AddStopErrorToastRunnable(this));
    }
  }

  @Override
  public final void onFailure(IOException e) {
    this.activity.runOnUiThread(new DismissPlanDialogTask(this));
  }

}
