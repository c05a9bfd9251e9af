/*
 * Parses a successful reply holding a JSON array of manager records into the activity's parallel
 * managerNames ("salesrep") and typeNames ("id") lists. It then posts a
 * ProductHistoryOptionsRunnable built with this callback to the UI thread. Unsuccessful replies
 * and transport failures change nothing.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.ProductHistoryOptionsRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class ManagerListCallback implements ResponseCallback {
    public ManagerListCallback(Activity_WarehouseList activity, int warehouseId) {
        this.activity = activity;
        // index holds the warehouseId argument as given; onResponse does not read it.
        this.index = warehouseId;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_WarehouseList activity = this.activity;
        if (httpResponse.isSuccessful()) {
            String responseJson = httpResponse.body.string();

            try {
                JSONArray jsonArray = new JSONArray(responseJson);
                new ArrayList<>();
                activity.getClass();
                new ArrayList<>();
                new ArrayList<>();
                // Both lists are replaced on each parsed reply and stay aligned by index, with
                // slot 0 pairing the placeholder name with "0"; one record gives two entries in
                // each.
                activity.managerNames = new ArrayList<>();
                activity.typeNames = new ArrayList<>();

                activity.managerNames.add("Choose Manager");
                activity.typeNames.add("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // A record lacking "salesrep" or "id" throws JSONException, leaving the lists
                    // partly filled and the runnable not posted.
                    String name = item.getString("salesrep");
                    activity.managerNames.add(name);
                    activity.typeNames.add(item.getString("id"));
                }

                Runnable runnable = new ProductHistoryOptionsRunnable(this);
                activity.runOnUiThread(runnable);
            } catch (JSONException json) {
                // Bad JSON or a missing key is logged and dropped; the spinner binder is not posted.
                json.printStackTrace();
            }
        }
    }

    /**
     * A transport failure leaves the lists and the screen untouched.
     */
    @Override
    public final void onFailure(IOException iOException) {
    }
    
    public final Activity_WarehouseList activity;
    public final int index;
}
