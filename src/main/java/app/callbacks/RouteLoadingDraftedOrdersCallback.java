/*
 * Handles the drafted-route response for the route-loading screen. It stores route fields and the
 * raw order arrays on the activity. It then rebuilds loadOrders (one entry per order ID), the
 * start-location and other-location inventory lists, and productLines (one entry per product
 * line). Parsing runs on OkHttp's thread, while every list change is posted to the UI thread with
 * a refresh task after it, so the UI thread applies them in posting order. Regular orders are
 * filtered by loadAllWarehouses and warehouseStart, and inventory orders are split by the
 * routeLocationId from this response.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteLoading;

import app.model.StatusEntry;
import app.model.StatusRecord;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteLoadingDraftedOrdersCallback implements okhttp3.Callback {

    /**
     * Screen whose fields and lists this callback fills.
     */
    public final Activity_RouteLoading activity;

    public RouteLoadingDraftedOrdersCallback(Activity_RouteLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        Activity_RouteLoading activity = this.activity;
        if (httpResponse.isSuccessful()) {
            // Posted before the body is read, so it runs even if parsing later fails.
            activity.runOnUiThread(new DismissPrimaryDialogTask(this));
            String body = httpResponse.body().string();
            try {
                JSONObject root = new JSONObject(body);
                String originAddress = root.getString("originaddress");
                activity.loadMode = root.getString("routeapproach");
                // "activitytype" must be an object with boolean keys isDelivery, isInventory and
                // isSalesReturn; any missing key throws JSONException and stops parsing.
                JSONObject activityType = root.getJSONObject("activitytype");
                boolean isDelivery = activityType.getBoolean("isDelivery");
                boolean isInventory = activityType.getBoolean("isInventory");
                activityType.getBoolean("isSalesReturn");
                System.out.println("RouteApproch:" + activity.loadMode);
                // Set on the callback thread before any inventory lambda is posted, because those
                // lambdas compare against it on the UI thread.
                activity.routeLocationId = root.getString("routelocationid");
                activity.locationName = root.getString("locationname");
                System.out.println("fetwarehousename:" + body);
                // The delivery and inventory flags reach the UI only through this runnable.
                activity.runOnUiThread(new RouteLoadRunnable(this, isDelivery, isInventory));
                JSONArray orderDetails = root.getJSONArray("getDraftedRouteOrdersDetails");
                new JSONArray();
                // The raw arrays are kept on the activity beside the parsed lists.
                activity.draftedOrders = orderDetails;
                ArrayList<StatusRecord> loadOrders = activity.loadOrders;
                // The shared lists are cleared, merged and filled on the UI thread, where their
                // adapters read them, in the same order as the refreshes posted after each step.
                activity.runOnUiThread(() -> {
                    if (loadOrders.size() > 0) {
                        loadOrders.clear();
                    }
                });
                // All fields are read before the lambda is posted; a missing field throws before
                // this order reaches the UI thread, while earlier lambdas still run.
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
                        if (loadOrders.size() > 0) {
                            for (int j = 0; j < loadOrders.size(); j++) {
                                // Entries are matched by order ID only; a repeated ID adds its
                                // quantity to the first matching entry, e.g. "3" plus "2" gives "5".
                                // Both quantities are parsed as decimals and the sum is formatted
                                // with the "#" pattern, so the fraction is dropped.
                                if (loadOrders.get(j).title.equals(orderId)) {
                                    String total = new DecimalFormat("#").format(Double.parseDouble(loadOrders.get(j).author) + Double.parseDouble(qty));
                                    loadOrders.get(j).author = total;
                                    // Setting j to the size stops the scan at the first match; for
                                    // example, with list [A, B] and order B, j=0 sets isNew to
                                    // true, then j=1 merges and sets it back to false.
                                    j = loadOrders.size();
                                    isNew = false;
                                } else {
                                    isNew = true;
                                }
                            }
                        } else {
                            isNew = true;
                        }
                        if (isNew) {
                            // With loadAllWarehouses every new order is kept; otherwise only orders
                            // whose warehouse ID matches the route's start warehouse, ignoring case.
                            if (activity.loadAllWarehouses) {
                                StatusRecord statusRecord = new StatusRecord(orderId, orderNumber, qty, totalAmount, customerName, customerId, warehouseId, itemText);
                                loadOrders.add(statusRecord);
                            } else if (activity.warehouseStart.equalsIgnoreCase(warehouseId)) {
                                StatusRecord statusRecord2 = new StatusRecord(orderId, orderNumber, qty, totalAmount, customerName, customerId, warehouseId, itemText);
                                loadOrders.add(statusRecord2);
                            }
                        }
                    });
                    // A refresh is posted after each order so the adapter reflects each merge or
                    // add.
                    activity.runOnUiThread(new ProductLoadLogRunnable(this));
                }
                // Both split lists are cleared without a size check, after the regular-order
                // lambdas and before any inventory lambda.
                activity.runOnUiThread(() -> {
                    activity.otherLocationOrders.clear();
                    activity.startLocationOrders.clear();
                });
                JSONArray inventoryDetails = root.getJSONArray("getDraftedRouteInventoryOrdersDetails");
                activity.draftedInventoryOrders = inventoryDetails;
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
                    // rounding; for example, "4.0" gives "4" and "2.5" gives "2".
                    String format = new DecimalFormat("#").format(Double.parseDouble(qty));
                    System.out.println("startwarehouseID:" + activity.routeLocationId);
                    System.out.println("warehouseid:" + warehouseId);
                    // Effectively final copy, because totalAmount is reassigned above and the
                    // lambda cannot capture it.
                    final String amount = totalAmount;
                    activity.runOnUiThread(() -> {
                        boolean isNew = false;
                        if (loadOrders.size() > 0) {
                            for (int j = 0; j < loadOrders.size(); j++) {
                                if (loadOrders.get(j).title.equals(orderId)) {
                                    // Both quantities are parsed as ints, so the stored author
                                    // text must be an integer string; for example, "4" plus "3"
                                    // stores "7".
                                    int total = Integer.parseInt(loadOrders.get(j).author) + Integer.parseInt(format);
                                    loadOrders.get(j).author = String.valueOf(total);
                                    j = loadOrders.size();
                                    isNew = false;
                                } else {
                                    isNew = true;
                                }
                            }
                        } else {
                            isNew = true;
                        }
                        // Only an ID not yet in loadOrders reaches the split; a merged inventory
                        // order is added to neither split list.
                        if (isNew) {
                            // A start-location order goes into loadOrders and startLocationOrders
                            // as two separate objects, so a later merge changes only the
                            // loadOrders entry; other warehouses go only to otherLocationOrders
                            // and never into loadOrders.
                            if (activity.routeLocationId.equals(warehouseId)) {
                                loadOrders.add(new StatusRecord(orderId, orderNumber, format, amount, customerName, customerId, warehouseId, itemText));
                                activity.startLocationOrders.add(new StatusRecord(orderId, orderNumber, format, amount, customerName, customerId, warehouseId, itemText));
                            } else {
                                activity.otherLocationOrders.add(new StatusRecord(orderId, orderNumber, format, amount, customerName, customerId, warehouseId, itemText));
                            }
                        }
                    });
                    // A refresh is posted after every inventory order.
                    activity.runOnUiThread(new RouteRefreshRunnable(this));
                }
                // The clear is posted after all inventory steps, so the UI thread runs it only
                // after those.
                activity.runOnUiThread(() -> {
                    if (activity.productLines.size() > 0) {
                        activity.productLines.clear();
                    }
                });
                // Second pass over the regular orders, reading line fields; each element yields
                // one StatusEntry with no merging, carrying the response's originAddress.
                for (int i = 0; i < orderDetails.length(); i++) {
                    JSONObject line = orderDetails.getJSONObject(i);
                    String orderId = line.getString("orderID");
                    String qty = line.getString("qty");
                    String productName = line.getString("productName");
                    String lineAmount = line.getString("lineAmount");
                    String productId = line.getString("productID");
                    String orderedOn = line.getString("orderedOn");
                    activity.runOnUiThread(() -> activity.productLines.add(new StatusEntry(productName, qty, orderedOn, originAddress, orderId, productId, lineAmount)));
                    activity.runOnUiThread(new ProductListPrintTask(this));
                }
                // Inventory lines are appended after the regular lines in productLines.
                for (int i = 0; i < inventoryDetails.length(); i++) {
                    JSONObject line = inventoryDetails.getJSONObject(i);
                    String orderId = line.getString("orderID");
                    String qty = line.getString("qty");
                    String productName = line.getString("productName");
                    String lineAmount = line.getString("lineAmount");
                    String productId = line.getString("productID");
                    String orderedOn = line.getString("orderedOn");
                    activity.runOnUiThread(() -> activity.productLines.add(new StatusEntry(productName, qty, orderedOn, originAddress, orderId, productId, lineAmount)));
                    activity.runOnUiThread(new RefreshListTask(this));
                }
            } catch (JSONException e) {
                // Parsing stops here, but lambdas already posted still run, so the lists can be
                // left partly rebuilt.
                e.printStackTrace();
            }
        } else {
            // Reached for any non-2xx HTTP status.
            activity.runOnUiThread(new ErrorToastTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Reached when the call fails without a response.
        this.activity.runOnUiThread(new DismissRoutingDialogTask(this));
    }
}
