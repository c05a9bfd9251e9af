/*
 * Loads a drafted route's planned orders from a JSON object and merges them into the planning
 * screen's orders list. On success it reads the route name, location id and location type. It then
 * walks the regular orders array and then the inventory orders array. For each row it posts a UI
 * task that adds the row's quantity to an existing order with the same orderID, or else appends a
 * new Order. Every list change runs in UI tasks queued in posting order, so the clear runs first
 * and RouteStatusUpdater, posted last with the route name, runs after every merge.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePlanning;

import java.io.IOException;
import java.text.DecimalFormat;

import app.model.Order;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoutePlanningOrdersCallback implements Callback {
    public final Activity_RoutePlanning activity;

    public RoutePlanningOrdersCallback(Activity_RoutePlanning activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Posted for any success status before the body is read, so the dialog closes even if
            // parsing fails later.
            this.activity.runOnUiThread(new DismissPlanningOrdersDialogTask(this));
            String json = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", json, System.out);
            try {
                JSONObject routeData = new JSONObject(json);
                System.out.println("Planning---" + routeData);
                String rname = routeData.getString("routename");
                this.activity.routeLocationId = routeData.getString("routelocationid");
                // isNewLocation is true only when locationtype is exactly newlocation; any other
                // value, including a different letter case, gives false.
                this.activity.isNewLocation = routeData.getString("locationtype").equals("newlocation");
                JSONArray planordersdata = routeData.getJSONArray("getDraftedRouteOrdersDetails");
                // The orders list, which the orders adapter reads, is cleared, merged and filled
                // on the UI thread, in the same order as the loader tasks posted after each row.
                this.activity.runOnUiThread(() -> {
                    if (this.activity.orders.size() > 0) {
                        this.activity.orders.clear();
                    }
                });
                int i = 0;
                while (i < planordersdata.length()) {
                    JSONObject obj = planordersdata.getJSONObject(i);
                    String orderid = obj.getString("orderID");
                    String total = obj.getString("totalAmount");
                    // An amount sent as JSON null comes back from getString as the text null and
                    // is stored as 0.0.
                    if (total.equals("null")) {
                        total = "0.0";
                    }
                    String quantity = obj.getString("qty");
                    String customerId = obj.getString("customerID");
                    String name = obj.getString("orderNumber");
                    String ordered = obj.getString("orderStatus");
                    String orderedon = obj.getString("orderedOn");
                    String itemTxt = obj.getString("itemtext");
                    // A final copy is needed because total is reassigned above and a lambda can
                    // only capture an effectively final variable.
                    final String amount = total;
                    this.activity.runOnUiThread(() -> {
                        // Non-zero when the order is not yet in the list and has to be added
                        int opresult = 0;
                        if (this.activity.orders.size() > 0) {
                            int j = 0;
                            opresult = 0;
                            // Example: orders holds A with quantity 3 and the row is A with qty
                            // 2.4, so the sum 5.4 is formatted to 5. A row for B matches nothing
                            // and is appended.
                            while (j < this.activity.orders.size()) {
                                if (this.activity.orders.get(j).orderId.equals(orderid)) {
                                    Activity_RoutePlanning activity_RoutePlanning = this.activity;
                                    // Decimal quantities are summed and formatted to a whole number,
                                    // as for inventory rows below.
                                    activity_RoutePlanning.orders.get(j).quantity = new DecimalFormat("#").format(Double.parseDouble(activity_RoutePlanning.orders.get(j).quantity) + Double.parseDouble(quantity));
                                    opresult = 0;
                                    // Setting j to the size ends the loop after the j++ while
                                    // opresult stays 0, so a matched order is not added a second
                                    // time.
                                    j = this.activity.orders.size();
                                } else {
                                    // A mismatch sets 1, but a later match resets it to 0 and
                                    // stops the loop, so 1 survives only when no order matched.
                                    opresult = 1;
                                }
                                j++;
                            }
                        } else {
                            opresult = 1;
                        }
                        if (opresult != 0) {
                            this.activity.orders.add(new Order(orderid, name, quantity, amount, orderedon));
                        }
                    });
                    this.activity.runOnUiThread(new HideKeyLoaderTask(this));
                    i++;
                }
                // Inventory rows merge into the same orders list, so an orderID found in both
                // arrays ends up with the quantities of both summed.
                JSONArray inventoryorders2 = routeData.getJSONArray("getDraftedRouteInventoryOrdersDetails");
                int inventoryIndex = 0;
                while (inventoryIndex < inventoryorders2.length()) {
                    JSONObject obj = inventoryorders2.getJSONObject(inventoryIndex);
                    String orderid = obj.getString("orderID");
                    String total = obj.getString("totalAmount");
                    if (total.equals("null")) {
                        total = "0.0";
                    }
                    String qq = obj.getString("qty");
                    double qqty = Double.parseDouble(qq);
                    DecimalFormat removeDecimal = new DecimalFormat("#");
                    // DecimalFormat with pattern # drops the fraction using half-even rounding:
                    // 4.0 gives 4, 2.5 gives 2 and 3.5 gives 4.
                    String dqty = removeDecimal.format(qqty);
                    System.out.println("QTY:" + dqty);
                    String customerId = obj.getString("customerID");
                    String name = obj.getString("orderNumber");
                    String ordered = obj.getString("orderStatus");
                    String orderedon = obj.getString("orderedOn");
                    String itemTxt = obj.getString("itemtext");
                    final String amount = total;
                    this.activity.runOnUiThread(() -> {
                        // Non-zero when the order is not yet in the list and has to be added
                        int opresult = 0;
                        if (this.activity.orders.size() > 0) {
                            int j = 0;
                            opresult = 0;
                            while (j < this.activity.orders.size()) {
                                if (this.activity.orders.get(j).orderId.equals(orderid)) {
                                    Activity_RoutePlanning activity_RoutePlanning2 = this.activity;
                                    // Summed as integers, so the existing quantity must be
                                    // whole-number text: 4 plus 2 gives 6.
                                    activity_RoutePlanning2.orders.get(j).quantity = String.valueOf(Integer.parseInt(activity_RoutePlanning2.orders.get(j).quantity) + Integer.parseInt(dqty));
                                    opresult = 0;
                                    j = this.activity.orders.size();
                                } else {
                                    opresult = 1;
                                }
                                j++;
                            }
                        } else {
                            opresult = 1;
                        }
                        if (opresult != 0) {
                            this.activity.orders.add(new Order(orderid, name, dqty, amount, orderedon));
                        }
                    });
                    this.activity.runOnUiThread(new HideKeyLoaderAltTask(this));
                    inventoryIndex++;
                }
                this.activity.runOnUiThread(new RouteStatusUpdater(this, rname));
            } catch (JSONException e) {
                // Parse errors are only logged. Tasks posted for earlier rows still run, and the
                // status task is not posted.
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ErrorDialogRunnable(this));
        }
    }

    @Override
    public void onFailure(Call call, IOException ex) {
        Runnable failureTask = new DismissRoutePlanningDialogTask(this);
        this.activity.runOnUiThread(failureTask);
    }
}
