/*
 * OkHttp callback for the undelivered-orders request of the unloading screen. On success it reads
 * three JSON arrays (route orders, inventory orders and picked orders) and turns each entry into a
 * RouteOrderItem. It appends each item to the activity's orderItems on the UI thread, posts a
 * loader task after every row, and posts LoadRouteUnloadingTask at the end. An unsuccessful status
 * posts RouteUnloadErrorRunnable, and a call failure posts DismissDialogRunnable. Because OkHttp
 * calls back off the main thread, all UI work goes through runOnUiThread.
 */
package app.callbacks;

import app.model.RouteOrderItem;
import com.example.arcomdriver.route.Activity_RouteUnLoading;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteUnloadingCallback implements okhttp3.Callback {
    public final Activity_RouteUnLoading activity;
    public final String label;

    public RouteUnloadingCallback(Activity_RouteUnLoading activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean isSuccessful = response.isSuccessful();
        Activity_RouteUnLoading unloading = this.activity;
        if (isSuccessful) {
            // The planning dialog task is posted before the body is read, so it runs even if
            // parsing fails later.
            unloading.runOnUiThread(new DismissPlanningDialogTask(this));
            JSONObject root;
            JSONArray routeOrders;
            JSONArray inventoryOrders;
            JSONArray pickedOrders;
            // A response body can be read only once; everything below parses this one string.
            String json = response.body().string();
            System.out.println("undelivered details:" + json);
            try {
                root = new JSONObject(json);
                // If the body is not JSON or has no route-orders array, the method returns here
                // with nothing cleared or added and no final load task posted.
                routeOrders = root.getJSONArray("getRouteUndeliveredOrdersDetails");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            ArrayList<RouteOrderItem> items = unloading.orderItems;
            // A missing field in any entry throws and jumps to the catch, which skips the
            // remaining rows, the later arrays and the final load task; rows already posted stay
            // in the list.
            try {
                // The list is cleared before refilling, so repeat responses don't pile up
                // duplicates. It is cleared and filled on the UI thread, where the adapter reads
                // it, in the same order as the redraws posted after each row.
                unloading.runOnUiThread(() -> {
                    if (items.size() > 0) {
                        items.clear();
                    }
                });
                int i = 0;
                while (i < routeOrders.length()) {
                    // Fields are read here on the network thread and only the add is posted, so
                    // the UI thread never touches the JSON.
                    JSONObject entry = routeOrders.getJSONObject(i);
                    String orderId = entry.getString("orderID");
                    String amount = entry.getString("totalAmount");
                    String qty = entry.getString("qty");
                    String customer = entry.getString("customerName");
                    String customerId = entry.getString("customerID");
                    entry.getString("orderNumber");
                    String wh = entry.getString("warehouseid");
                    String product = entry.getString("productName");
                    String routeOrderId = entry.getString("routeorderid");
                    String productId = entry.getString("productID");
                    entry.getString("itemtext");
                    unloading.runOnUiThread(() -> items.add(new RouteOrderItem(orderId, qty, amount, customer, customerId, wh, product, routeOrderId, productId)));
                    unloading.runOnUiThread(new HideUnloadingLoaderTask(this));
                    i++;
                }

                // Inventory orders are appended after the route orders, with the same fields and
                // the same posts for each row.
                inventoryOrders = root.getJSONArray("getRouteUndeliveredInventoryOrdersDetails");
                i = 0;
                while (i < inventoryOrders.length()) {
                    JSONObject entry = inventoryOrders.getJSONObject(i);
                    String orderId = entry.getString("orderID");
                    String amount = entry.getString("totalAmount");
                    String qty = entry.getString("qty");
                    String customer = entry.getString("customerName");
                    String customerId = entry.getString("customerID");
                    entry.getString("orderNumber");
                    String wh = entry.getString("warehouseid");
                    String product = entry.getString("productName");
                    String routeOrderId = entry.getString("routeorderid");
                    String productId = entry.getString("productID");
                    entry.getString("itemtext");
                    unloading.runOnUiThread(() -> items.add(new RouteOrderItem(orderId, qty, amount, customer, customerId, wh, product, routeOrderId, productId)));
                    unloading.runOnUiThread(new HideUnloadingLoaderTask(this));
                    i++;
                }

                // Picked orders come last and post HideUnloadingLoaderAltTask after each row.
                pickedOrders = root.getJSONArray("pickedSROrdersDetails");
                i = 0;
                while (i < pickedOrders.length()) {
                    JSONObject entry = pickedOrders.getJSONObject(i);
                    String orderId = entry.getString("orderID");
                    String amount = entry.getString("totalAmount");
                    String qty = entry.getString("qty");
                    String customer = entry.getString("customerName");
                    String customerId = entry.getString("customerID");
                    entry.getString("orderNumber");
                    String wh = entry.getString("warehouseid");
                    String product = entry.getString("productName");
                    String routeOrderId = entry.getString("routeorderid");
                    String productId = entry.getString("productID");
                    entry.getString("itemtext");
                    unloading.runOnUiThread(() -> items.add(new RouteOrderItem(orderId, qty, amount, customer, customerId, wh, product, routeOrderId, productId)));
                    unloading.runOnUiThread(new HideUnloadingLoaderAltTask(this));
                    i++;
                }

                // This task is posted after all rows, so it runs once the UI thread has done every
                // clear and add. Example: 2 route orders, 0 inventory orders and 1 picked order
                // queue clear, add, hide, add, hide, add, alt hide, then this task, which leaves 3
                // items.
                unloading.runOnUiThread(new LoadRouteUnloadingTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any status outside 200 to 299 comes here, and the body is not read.
            unloading.runOnUiThread(new RouteUnloadErrorRunnable(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network or call failure posts DismissDialogRunnable and leaves the list unchanged.
        this.activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
