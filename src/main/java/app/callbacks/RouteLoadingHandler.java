/*
 * Parses the loading-screen reply for a drafted route into two activity lists. The records list
 * gets one row per order ID, with quantities merged. The orderNames list gets one StatusEntry per
 * product line. Parsing runs on OkHttp's worker thread, but every list change is posted with
 * runOnUiThread. Those posts run in the order they were made, so each clear runs before the adds
 * queued after it. Regular and inventory orders come from two arrays and are walked twice: first
 * for records, then for orderNames.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteLoadingWMS;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import app.model.StatusEntry;
import app.model.StatusRecord;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteLoadingHandler implements Callback {
    public final Activity_RouteLoadingWMS activity;

    public RouteLoadingHandler(Activity_RouteLoadingWMS activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failure: only a UI task is posted, and neither list is touched.
        activity.runOnUiThread(new DismissSodDialogOnceTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Queued before the body is parsed, so this UI task runs even if a later JSONException
            // stops parsing.
            activity.runOnUiThread(new DismissSodDialogRetryTask(this));

            final String result = response.body().string();

            try {
                final JSONObject jsonObject = new JSONObject(result);
                // Kept in a local because every StatusEntry built below carries this origin
                // address.
                String originaddress = jsonObject.getString("originaddress");
                // These activity fields are written from the worker thread before
                // LoadProductRunnable is posted, so that task sees the new values.
                activity.loadMode = jsonObject.getString("routeapproach");
                activity.routeLocationId = jsonObject.getString("routelocationid");
                activity.locationName = jsonObject.getString("locationname");
                System.out.println("fetwarehousename:"+result);
                activity.runOnUiThread(new LoadProductRunnable(this));

                final JSONArray getDraftedRouteOrdersDetails = jsonObject.getJSONArray("getDraftedRouteOrdersDetails");
                // The clear is posted rather than done here so it runs on the UI thread ahead of
                // every merge task queued by the loop below.
                activity.runOnUiThread(() -> {
                    if (activity.records.size() > 0) {
                        activity.records.clear();
                    }
                });
                // First pass over regular orders: each line is merged into records by orderID, and
                // a refresh task is posted after each one.
                for (int i = 0; i < getDraftedRouteOrdersDetails.length(); i++) {
                    final JSONObject details = getDraftedRouteOrdersDetails.getJSONObject(i);

                    final String orderID = details.getString("orderID");
                    final String totalAmount = details.getString("totalAmount");
                    final String qty = details.getString("qty");
                    final String customerName = details.getString("customerName");
                    final String customerID = details.getString("customerID");
                    final String orderNumber = details.getString("orderNumber");
                    final String warehouseid = details.getString("warehouseid");
                    final String itemtext = details.getString("itemtext");

                    // Lookup and merge run inside the posted task, so each line sees the rows
                    // added by the lines posted before it, not the list as it is at posting time.
                    activity.runOnUiThread(() -> {
                        boolean check = false;
                        // check ends true only when no row matches. A match sets it false and
                        // pushes k past the end to stop the loop. Each mismatch sets it true. An
                        // empty list also sets it true. Example: titles A and B with incoming B
                        // leaves false, so B's quantity is merged. Incoming C leaves true, so a
                        // new row is added.
                        if (activity.records.size() > 0) {
                            for (int k = 0; k < activity.records.size(); k++) {
                                if (activity.records.get(k).title.equals(orderID)) {
                                    // author holds a running quantity as text; decimal quantities are
                                    // summed and formatted to a whole number, as for inventory lines
                                    // below.
                                    double nsum = Double.parseDouble(activity.records.get(k).author);
                                    // Example: author "3" plus qty "2.5" gives 5.5, which
                                    // DecimalFormat("#") writes as "6" under its default half-even
                                    // rounding.
                                    nsum += Double.parseDouble(qty);
                                    activity.records.get(k).author = new DecimalFormat("#").format(nsum);
                                    check = false;
                                    k = activity.records.size();
                                } else {
                                    check = true;
                                }
                            }
                        } else {
                            check = true;
                        }
                        if (check) {
                            // With allWarehouses set, every new order gets a row. Otherwise only
                            // orders whose warehouseid equals activity.warehouseId, ignoring case,
                            // are added. Merges into existing rows are not filtered again.
                            if (activity.allWarehouses) {
                                activity.records.add(
                                        new StatusRecord(
                                                orderID,
                                                orderNumber,
                                                qty,
                                                totalAmount,
                                                customerName,
                                                customerID,
                                                warehouseid,
                                                itemtext)
                                );
                            } else {
                                if (activity.warehouseId.equalsIgnoreCase(warehouseid)) {
                                    activity.records.add(
                                            new StatusRecord(
                                                    orderID,
                                                    orderNumber,
                                                    qty,
                                                    totalAmount,
                                                    customerName,
                                                    customerID,
                                                    warehouseid,
                                                    itemtext)
                                    );
                                }
                            }
                        }
                    });
                    // Posted once per order line, right after that line's merge task.
                    activity.runOnUiThread(new ShowThreadStatusRunnable(this));
                }
                //Get Route Inventory Orders
                final JSONArray getDraftedRouteInventoryOrdersDetails = jsonObject.getJSONArray("getDraftedRouteInventoryOrdersDetails");

                // Second array: inventory orders go into the same records list, with no warehouse
                // filter. Their quantities are turned into whole numbers before merging.
                for (int i = 0; i < getDraftedRouteInventoryOrdersDetails.length(); i++) {
                    final JSONObject details = getDraftedRouteInventoryOrdersDetails.getJSONObject(i);

                    final String orderID = details.getString("orderID");
                    String totalAmount = details.getString("totalAmount");
                    // A totalAmount given as the text "null" is stored as "0.0".
                    if (totalAmount.equals("null")) {
                        totalAmount = "0.0";
                    }
                    final String qty = details.getString("qty");
                    final String customerName = details.getString("customerName");
                    final String customerID = details.getString("customerID");
                    final String orderNumber = details.getString("orderNumber");
                    final String warehouseid = details.getString("warehouseid");
                    final String itemtext = details.getString("itemtext");

                    // The quantity is rounded to a whole number first. For example, "2.5" becomes
                    // "2" and "3.5" becomes "4", both by half-even rounding.
                    double strqty = Double.parseDouble(qty);
                    DecimalFormat formatter = new DecimalFormat("#");
                    String str_qty = formatter.format(strqty);

                    // Copied into a final local so the lambda can capture the value, which may
                    // have been replaced.
                    final String amount = totalAmount;
                    activity.runOnUiThread(() -> {
                        boolean check = false;
                        if (activity.records.size() > 0) {
                            for (int k = 0; k < activity.records.size(); k++) {
                                if (activity.records.get(k).title.equals(orderID)) {
                                    // Whole-number sum on a match. For example, author "4" with
                                    // str_qty "2" becomes "6". The search then stops the same way
                                    // as in the order pass.
                                    int nsum = Integer.parseInt(activity.records.get(k).author);
                                    nsum += Integer.parseInt(str_qty);
                                    activity.records.get(k).author = String.valueOf(nsum);
                                    check = false;
                                    k = activity.records.size();
                                } else {
                                    check = true;
                                }
                            }
                        } else {
                            check = true;
                        }
                        if (check) {
                            StatusRecord record = new StatusRecord(
                                    orderID,
                                    orderNumber,
                                    str_qty,
                                    amount,
                                    customerName,
                                    customerID,
                                    warehouseid,
                                    itemtext);
                            activity.records.add(record);
                        }
                    });
                    // One refresh task is posted per inventory line, after its merge task.
                    activity.runOnUiThread(new RefreshInvoiceRunnable(this));
                }

                // Posted after every records task, so orderNames is cleared on the UI thread only
                // after all records changes and before any entry below is added.
                activity.runOnUiThread(() -> {
                    if (activity.orderNames.size() > 0) {
                        activity.orderNames.clear();
                    }
                });
                //Add Orders
                for (int i = 0; i < getDraftedRouteOrdersDetails.length(); i++) {
                    final JSONObject details = getDraftedRouteOrdersDetails.getJSONObject(i);

                    final String orderID = details.getString("orderID");
                    final String qty = details.getString("qty");
                    final String productName = details.getString("productName");
                    final String lineAmount = details.getString("lineAmount");
                    final String productid = details.getString("productID");
                    final String orderedOn = details.getString("orderedOn");
                    // Built on the worker thread. Only the add to orderNames is posted to the UI
                    // thread.
                    StatusEntry entry = new StatusEntry(
                            productName,
                            qty,
                            orderedOn,
                            originaddress,
                            orderID,
                            productid,
                            lineAmount);
                    activity.runOnUiThread(() -> activity.orderNames.add(entry));
                    activity.runOnUiThread(new RefreshRouteHistoryRunnable(this));
                }
                //Add Inventory Orders
                for (int i = 0; i < getDraftedRouteInventoryOrdersDetails.length(); i++) {
                    final JSONObject details = getDraftedRouteInventoryOrdersDetails.getJSONObject(i);

                    final String orderID = details.getString("orderID");
                    final String qty = details.getString("qty");
                    final String productName = details.getString("productName");
                    final String lineAmount = details.getString("lineAmount");
                    final String productid = details.getString("productID");
                    final String orderedOn = details.getString("orderedOn");
                    StatusEntry entry = new StatusEntry(
                            productName,
                            qty,
                            orderedOn,
                            originaddress,
                            orderID,
                            productid,
                            lineAmount);
                    activity.runOnUiThread(() -> activity.orderNames.add(entry));
                    activity.runOnUiThread(new FlushDialogTask(this));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Non-success status: the body is not read and neither list changes.
            activity.runOnUiThread(new DismissFDialogServerErrorTask(this));
        }
    }
}
