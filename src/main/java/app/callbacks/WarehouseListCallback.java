/*
 * Fetches the warehouse list for the add-stop screen and fills the screen's customer lists with
 * warehouses. On success the loading dialog is dismissed first. The body is then parsed on the
 * callback thread into fresh parallel lists of names, ids, addresses, search labels and search
 * positions, and StopSpinnerInitTask is posted once all of them are filled. A non-success status
 * or a body that cannot be parsed posts DialogDismissErrorRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WarehouseListCallback implements Callback {
    public final Activity_AddStopPlanningBK activity;

    public WarehouseListCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call httpCall, Response response) throws IOException {
        if (response.isSuccessful()) {
            this.activity.runOnUiThread(new DismissWarehouseListDialogRunnable(this));
            String json = response.body().string();
            try {
                // New lists replace the old ones rather than clearing them, so each response
                // starts empty, and index i refers to the same warehouse in all five lists.
                this.activity.customerNames = new ArrayList<>();
                this.activity.customerIds = new ArrayList<>();
                this.activity.customerAddresses = new ArrayList<>();
                JSONArray routeData = new JSONArray(json);
                this.activity.customerSearchLabels = new ArrayList<>();
                this.activity.customerSearchIds = new ArrayList<>();
                for (int i = 0; i < routeData.length(); i++) {
                    JSONObject obj = routeData.getJSONObject(i);
                    this.activity.customerNames.add(obj.getString("warehousename"));
                    this.activity.customerSearchLabels.add(obj.getString("warehousename"));
                    // The search id is simply the row position i, which points into the other
                    // lists.
                    this.activity.customerSearchIds.add(Integer.valueOf(i));
                    this.activity.customerIds.add(obj.getString("warehouseId"));
                    // A null address is stored as an empty string, so the address list keeps the
                    // same length as the others.
                    if (obj.getString("warehouseDeliveryAddress").equals("null")) {
                        this.activity.customerAddresses.add("");
                    } else {
                        JSONObject deliveryAddress = new JSONObject(obj.getString("warehouseDeliveryAddress"));
                        // The address arrives as JSON text and is parsed a second time. With line2
                        // L, state S, city C, postal P and country N it gives L, S, a line break,
                        // then C, P, N, with state placed before city.
                        String addressName = deliveryAddress.getString("line2") + ", " + deliveryAddress.getString("state") + ", \n" + deliveryAddress.getString("city") + ", " + deliveryAddress.getString("postalCode") + ", " + deliveryAddress.getString("country");
                        this.activity.customerAddresses.add(addressName);
                    }
                }
                this.activity.runOnUiThread(new com.example.arcomdriver.route.StopSpinnerInitTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.runOnUiThread(new DialogDismissErrorRunnable(this));
            }
        } else {
            this.activity.runOnUiThread(new DialogDismissErrorRunnable(this));
        }
    }

    @Override
    public void onFailure(Call httpCall, IOException ex) {
        Runnable failureTask = new DismissPaymentDialogTask(this);
        this.activity.runOnUiThread(failureTask);
    }
}
