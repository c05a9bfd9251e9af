/*
 * Parses the drafted-route response for the new-location loading screen and rebuilds two shared
 * lists. productItems holds one entry per order ID with merged quantities, and orders holds one
 * entry per product line. Parsing runs on OkHttp's thread. Every list change is posted as a lambda
 * through runOnUiThread and followed by a refresh task, so the UI thread applies clear, merge and
 * refresh steps in the order they were posted. Regular orders are kept only when their warehouse
 * matches warehouseStart, ignoring case. Inventory orders are kept only when their warehouse
 * equals pendingTitle, which this same response sets from "routelocationid".
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteLoading_NewLocation;

import app.model.StatusEntry;
import app.model.StatusRecord;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteLoadNewLocationHolder implements okhttp3.Callback {

    /**
     * Screen whose lists and fields this callback fills.
     */
    public final Activity_RouteLoading_NewLocation activity;

    public RouteLoadNewLocationHolder(Activity_RouteLoading_NewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        Activity_RouteLoading_NewLocation activity = this.activity;
        if (httpResponse.isSuccessful()) {
            // Posted before the body is read, so it runs even if parsing later fails.
            activity.runOnUiThread(new DismissSecondaryDialogTask(this));
            String body = httpResponse.body().string();
            try {
                JSONObject root = new JSONObject(body);
                String originAddress = root.getString("originaddress");
                // Both fields are set on the callback thread before RouteLoadNewLocationRunnable
                // is posted; pendingTitle is read again by the inventory filter below.
                activity.loadMode = root.getString("routeapproach");
                activity.pendingTitle = root.getString("routelocationid");
                // Read only to require the key; if it is missing, JSONException stops all parsing
                // below.
                root.getString("locationname");
                System.out.println("fetwarehousename:" + body);
                activity.runOnUiThread(new RouteLoadNewLocationRunnable(this));
                JSONArray orderDetails = root.getJSONArray("getDraftedRouteOrdersDetails");
                // Local reference captured by the lambdas, so they all act on this same list
                // object.
                ArrayList<StatusRecord> productItems = activity.productItems;
                // The shared lists are cleared, merged and filled on the UI thread, where their
                // adapters read them, in the same order as the refreshes posted after each step.
                activity.runOnUiThread(() -> {
                    if (productItems.size() > 0) {
                        productItems.clear();
                    }
                });
                // All fields are read here, off the UI thread; a missing field throws before this
                // order's lambda is posted, while lambdas posted earlier still run.
                for (int i = 0; i < orderDetails.length(); i++) {
                    JSONObject order = orderDetails.getJSONObject(i);
                    String orderId = order.getString("orderID");
                    String totalAmount = order.getString("totalAmount");
                    String qty = order.getString("qty");
                    String customerName = order.getString("customerName");
                    String customerId = order.getString("customerID");
                    String orderNumber = order.getString("orderNumber");
                    String warehouseId = order.getString("warehouseid");
                    String itemText = order.getString("itemtext");
                    activity.runOnUiThread(() -> {
                        // true while the order is not in the list yet; false once its quantity was merged into an entry
                        boolean isNew = false;
                        if (productItems.size() > 0) {
                            for (int j = 0; j < productItems.size(); j++) {
                                if (productItems.get(j).title.equals(orderId)) {
                                    // Quantities of repeated order IDs are summed as decimals and
                                    // stored without a fraction, as for inventory below.
                                    double total = Double.parseDouble(productItems.get(j).author) + Double.parseDouble(qty);
                                    productItems.get(j).author = new DecimalFormat("#").format(total);
                                    // Setting j to the size ends the scan at the first match; for
                                    // example, with list [A, B] and order B, j=0 sets isNew to
                                    // true, then j=1 merges and resets it to false.
                                    j = productItems.size();
                                    isNew = false;
                                } else {
                                    isNew = true;
                                }
                            }
                        } else {
                            isNew = true;
                        }
                        // Only new orders are filtered by warehouse; a repeated ID is merged above
                        // whatever its warehouse.
                        if (isNew && activity.warehouseStart.equalsIgnoreCase(warehouseId)) {
                            StatusRecord statusRecord = new StatusRecord(orderId, orderNumber, qty, totalAmount, customerName, customerId, warehouseId, itemText);
                            productItems.add(statusRecord);
                        }
                    });
                    // A refresh is posted after every order, so the adapter sees each merge or add
                    // as it happens.
                    activity.runOnUiThread(new OrderLoadLogRunnable(this));
                }
                JSONArray inventoryDetails = root.getJSONArray("getDraftedRouteInventoryOrdersDetails");
                for (int i = 0; i < inventoryDetails.length(); i++) {
                    JSONObject order = inventoryDetails.getJSONObject(i);
                    String orderId = order.getString("orderID");
                    String totalAmount = order.getString("totalAmount");
                    // A totalAmount read as the text "null" is replaced by "0.0".
                    if (totalAmount.equals("null")) {
                        totalAmount = "0.0";
                    }
                    String qty = order.getString("qty");
                    String customerName = order.getString("customerName");
                    String customerId = order.getString("customerID");
                    String orderNumber = order.getString("orderNumber");
                    String warehouseId = order.getString("warehouseid");
                    String itemText = order.getString("itemtext");
                    // The "#" pattern drops the fraction with DecimalFormat's default half-even
                    // rounding; for example, "2.0" gives "2", "2.5" gives "2" and "3.5" gives "4".
                    String format = new DecimalFormat("#").format(Double.parseDouble(qty));
                    // Effectively final copy, because totalAmount is reassigned above and the
                    // lambda cannot capture it.
                    final String amount = totalAmount;
                    activity.runOnUiThread(() -> {
                        boolean isNew = false;
                        if (productItems.size() > 0) {
                            for (int j = 0; j < productItems.size(); j++) {
                                if (productItems.get(j).title.equals(orderId)) {
                                    // Both quantities are parsed as ints here, so the stored
                                    // author text must be an integer string such as "5"; for
                                    // example, "5" plus "2" stores "7".
                                    int total = Integer.parseInt(productItems.get(j).author) + Integer.parseInt(format);
                                    productItems.get(j).author = String.valueOf(total);
                                    j = productItems.size();
                                    isNew = false;
                                } else {
                                    isNew = true;
                                }
                            }
                        } else {
                            isNew = true;
                        }
                        // Inventory orders use exact, case-sensitive equality with pendingTitle.
                        if (isNew && activity.pendingTitle.equals(warehouseId)) {
                            productItems.add(new StatusRecord(orderId, orderNumber, format, amount, customerName, customerId, warehouseId, itemText));
                        }
                    });
                    activity.runOnUiThread(new RouteRefreshAltRunnable(this));
                }
                // The clear is posted after every productItems step, so the UI thread runs it only
                // after those.
                activity.runOnUiThread(() -> {
                    if (activity.orders.size() > 0) {
                        activity.orders.clear();
                    }
                });
                // Second pass over the same order array, reading line-level fields; each element
                // gives one StatusEntry with no merging, all with the response's originAddress.
                for (int i = 0; i < orderDetails.length(); i++) {
                    JSONObject line = orderDetails.getJSONObject(i);
                    String orderId = line.getString("orderID");
                    String qty = line.getString("qty");
                    String productName = line.getString("productName");
                    String lineAmount = line.getString("lineAmount");
                    String productId = line.getString("productID");
                    String orderedOn = line.getString("orderedOn");
                    activity.runOnUiThread(() -> activity.orders.add(new StatusEntry(productName, qty, orderedOn, originAddress, orderId, productId, lineAmount)));
                    activity.runOnUiThread(new AdapterRefreshTask(this));
                }
                // Inventory lines are appended after the regular lines, so orders lists regular
                // lines first.
                for (int i = 0; i < inventoryDetails.length(); i++) {
                    JSONObject line = inventoryDetails.getJSONObject(i);
                    String orderId = line.getString("orderID");
                    String qty = line.getString("qty");
                    String productName = line.getString("productName");
                    String lineAmount = line.getString("lineAmount");
                    String productId = line.getString("productID");
                    String orderedOn = line.getString("orderedOn");
                    activity.runOnUiThread(() -> activity.orders.add(new StatusEntry(productName, qty, orderedOn, originAddress, orderId, productId, lineAmount)));
                    activity.runOnUiThread(new RefreshAdapterTask(this));
                }
            } catch (JSONException e) {
                // Parsing stops here, but lambdas already posted still run, so the lists can be
                // left partly rebuilt.
                e.printStackTrace();
            }
        } else {
            // Reached for any non-2xx HTTP status.
            activity.runOnUiThread(new ErrorToastTaskTwo(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Reached when the call fails without a response.
        this.activity.runOnUiThread(new DismissSyncDialogTask(this));
    }
}
