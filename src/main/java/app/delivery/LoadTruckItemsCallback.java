/*
 * Fetches truck items for Activity_LoadTruck, rebuilds its unusedItems2 list from a JSON array and
 * then posts ProductDialogRunnable to the UI thread. On success the loader is dismissed first
 * through LoadTruckDismissDialogOnSuccessRunnable. Each element then becomes a ProductRow unless
 * the same product and warehouse pair is already listed or its warehouse differs from the
 * activity's stopId. A non-success status posts LoadTruckErrorRunnable, and a transport failure
 * posts LoadTruckDismissDialogRunnable.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;
import com.example.arcomdriver.route.deliverorders.ProductDialogRunnable;

import app.model.ProductRow;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LoadTruckItemsCallback implements Callback {
    public final Activity_LoadTruck activity;

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        boolean responseVar = response.isSuccessful();
        if (responseVar) {
            // The loader is closed before parsing, so a later JSON error leaves it closed and
            // posts no ProductDialogRunnable.
            LoadTruckDismissDialogOnSuccessRunnable dismissDialog = new LoadTruckDismissDialogOnSuccessRunnable(this);
            activity.runOnUiThread(dismissDialog);
            String responseString = response.body().string();

            try {
                JSONArray jsonArray = new JSONArray(responseString);
                System.out.println("jsonArray:" + jsonArray.length());
                // The list is cleared in place before the loop, so rows from an earlier response
                // are not kept alongside this one.
                ArrayList items = this.activity.unusedItems2;
                items.clear();

                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String warehouseId = obj.getString("warehouseID");
                    String productId = obj.getString("productID");
                    String qty = obj.getString("qty");
                    String productName = obj.getString("productName");
                    // Example: productName Milk with description 1L becomes Milk-1L.
                    if (obj.has("description")) {
                        productName = productName + "-" + obj.getString("description");
                    }

                    String warehouseName = obj.getString("warehouseName");
                    // The skuid value is unused, but a missing skuid key still throws and ends the
                    // whole loop.
                    obj.getString("skuid");
                    String price = obj.getString("price");
                    boolean found = false;
                    int j = 0;

                    // skip products already listed for the same warehouse
                    for (int size = items.size(); j < size; ++j) {
                        if (productId.equals(((ProductRow) items.get(j)).productId) && warehouseId.equals(((ProductRow) items.get(j)).warehouseId)) {
                            found = true;
                            break;
                        }
                    }

                    // Only rows for the activity's current stopId are kept; with stopId W1, an
                    // item from warehouseID W2 is dropped.
                    if (!found && warehouseId.equals(activity.stopId)) {
                        items.add(new ProductRow(warehouseId, productId, productName, warehouseName, qty, price));
                    }
                }

                System.out.println("AddMultilist size:" + items.size());
                ProductDialogRunnable productDialog = new ProductDialogRunnable(this);
                activity.runOnUiThread(productDialog);
                return;
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else {
            LoadTruckErrorRunnable errorRunnable = new LoadTruckErrorRunnable(this);
            activity.runOnUiThread(errorRunnable);
        }

    }
    public LoadTruckItemsCallback(Activity_LoadTruck activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        LoadTruckDismissDialogRunnable dismissDialog = new LoadTruckDismissDialogRunnable(this);
        activity.runOnUiThread(dismissDialog);
    }
}
