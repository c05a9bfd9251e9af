/*
 * Handles the reply to an invoice route request: a successful body is parsed for its "data" array
 * of price entries and, when that array is not empty, list work is posted to the activity's UI
 * thread. A ClearListRunnable is queued first, then one AddItemToListRunnable per entry, so they
 * run in that order. Next, if the device reports both a network connection and internet access,
 * RouteFetchTask is posted. Otherwise the activity's lineItems are rebuilt from the local database
 * by joining the selected order's items to all_product rows and their default asset image.
 * Unsuccessful replies change nothing, and onFailure only posts InvoiceRouteNoOpRunnable.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseAccess;
import app.model.RouteInvoiceItem;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.example.arcomdriver.route.RouteFetchTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceRouteCallback implements okhttp3.Callback {
    /**
     * Activity whose lists, adapter and selected order this callback reads and changes; every
     * change to its list contents is posted through its runOnUiThread.
     */
    public final Activity_GenerateInvoiceRoute activity;

    public InvoiceRouteCallback(Activity_GenerateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("Range")
    public final void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
        Activity_GenerateInvoiceRoute activity = this.activity;
        // A reply outside the 2xx range is ignored: no list change, no task posted, no progress
        // handling here.
        if (response.isSuccessful()) {
            // OkHttp's string() reads the whole body once; the body cannot be read a second time
            // after this.
            final String body = response.body().string();
            try {
                // Throws JSONException, caught at the end, if the body is not an object or has no
                // "data" array; nothing has been posted at that point.
                JSONArray jSONArray = new JSONObject(body).getJSONArray("data");
                System.out.println("data---" + jSONArray);
                // An empty array leaves the lists as they are and skips both the online fetch and
                // the offline rebuild.
                if (jSONArray.length() > 0) {
                    // Queued before the per-entry runnables; posts from one thread run in order,
                    // so this runs ahead of all of them.
                    activity.runOnUiThread(new ClearListRunnable(this));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // A missing key throws JSONException, which ends the loop and the method;
                        // runnables already posted for earlier entries still run.
                        final String priceName = jSONObject.getString("pricename");
                        final String productId = jSONObject.getString("productid");
                        final String customerPrice = jSONObject.getString("customerprice");
                        activity.runOnUiThread(new AddItemToListRunnable(this, priceName, productId, customerPrice));
                    }
                    // Both checks must pass for the online branch; if either fails, stored order
                    // data is used instead.
                    if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                        activity.runOnUiThread(new RouteFetchTask(this));
                    } else {
                        // Offline path: rebuilds lineItems for activity.selectedOrderId from the
                        // stored order items.
                        DatabaseAccess databaseHelper2 = new DatabaseAccess(activity);
                        databaseHelper2.open();
                        try {
                            // When count() returns zero or less, the rebuild is skipped and
                            // lineItems keeps its current content.
                            if (databaseHelper2.count() > 0) {
                                Cursor queryOrderItems = databaseHelper2.queryOrderItems(activity.selectedOrderId);
                                if (queryOrderItems != null && queryOrderItems.moveToFirst()) {
                                    ArrayList<RouteInvoiceItem> lineItems = activity.lineItems;
                                    // Posted before any add below, so the UI thread clears the old
                                    // rows first and then adds the rebuilt ones.
                                    activity.runOnUiThread(() -> {
                                        if (lineItems.size() > 0) {
                                            lineItems.clear();
                                        }
                                    });
                                    // One pass per stored order item; each pass looks up the
                                    // all_product rows for that item's productid.
                                    do {
                                        String productId = queryOrderItems.getString(queryOrderItems.getColumnIndex("productid"));
                                        String productName = queryOrderItems.getString(queryOrderItems.getColumnIndex("productname"));
                                        final String quantity = queryOrderItems.getString(queryOrderItems.getColumnIndex("quantity"));
                                        final String pricePerUnit = queryOrderItems.getString(queryOrderItems.getColumnIndex("priceperunit"));
                                        queryOrderItems.getString(queryOrderItems.getColumnIndex("baseamount"));
                                        final String itemIsTaxable = queryOrderItems.getString(queryOrderItems.getColumnIndex("itemistaxable"));
                                        queryOrderItems.getString(queryOrderItems.getColumnIndex("orderid"));
                                        final String pid = queryOrderItems.getString(queryOrderItems.getColumnIndex("pid"));
                                        System.out.println("CustPricef---" + activity.pendingItems.size());
                                        for (int pendingIndex = 0; pendingIndex < activity.pendingItems.size(); pendingIndex++) {
                                            activity.pendingItems.get(pendingIndex).productId.equals(productId);
                                        }
                                        // Selects all_product rows whose all_product_id equals
                                        // this item's productId.
                                        Cursor queryByColumn = databaseHelper2.queryByColumn("all_product", "all_product_id", productId);
                                        if (queryByColumn != null && queryByColumn.moveToFirst()) {
                                            // Declared outside the row loop, so a row whose assets
                                            // have no default keeps the file found for an earlier
                                            // row of the same cursor.
                                            String imageFile = "null";
                                            do {
                                                String allProductId = queryByColumn.getString(queryByColumn.getColumnIndex("all_product_id"));
                                                // A separate helper is opened per product row for
                                                // the asset query and closed after it, on both the
                                                // normal and the failing path.
                                                DatabaseAccess assetsHelper = new DatabaseAccess(activity);
                                                assetsHelper.open();
                                                int count;
                                                try {
                                                    Cursor assets = assetsHelper.queryByColumn("Productsassets", "Products_assets_productid", allProductId);
                                                    // If several assets are marked "true" as default,
                                                    // the last one in cursor order wins.
                                                    if (assets.moveToFirst()) {
                                                        do {
                                                            if (assets.getString(assets.getColumnIndex("Products_assets_default")).equals("true")) {
                                                                imageFile = assets.getString(assets.getColumnIndex("Products_assets_file"));
                                                            }
                                                        } while (assets.moveToNext());
                                                    }
                                                    // The asset row count; zero resets imageFile to the
                                                    // "null" text even if an earlier row set it.
                                                    count = assets.getCount();
                                                } catch (Throwable th) {
                                                    // Closes the asset helper before rethrowing, so a
                                                    // failed query does not leave it open.
                                                    assetsHelper.close();
                                                    throw th;
                                                }
                                                if (count == 0) {
                                                    imageFile = "null";
                                                }
                                                assetsHelper.close();
                                                // Only a row whose id equals the ordered product id
                                                // adds a RouteInvoiceItem; the other rows still trigger an
                                                // asset lookup.
                                                if (allProductId.equals(productId)) {
                                                    String upsc = queryByColumn.getString(queryByColumn.getColumnIndex("all_upsc"));
                                                    queryByColumn.getString(queryByColumn.getColumnIndex("all_description"));
                                                    String.valueOf(Double.parseDouble(pricePerUnit) * Double.parseDouble(quantity));
                                                    final String itemImage = imageFile;
                                                    // The item is added, the adapter notified and the
                                                    // totals recalculated on the UI thread, for each
                                                    // added item.
                                                    activity.runOnUiThread(() -> {
                                                        lineItems.add(new RouteInvoiceItem(pid, productName, itemImage, quantity, pricePerUnit, productId, itemIsTaxable, upsc));
                                                        activity.itemAdapter.notifyDataSetChanged();
                                                        activity.recalculateTotals();
                                                    });
                                                }
                                            } while (queryByColumn.moveToNext());
                                        }
                                    } while (queryOrderItems.moveToNext());
                                }
                            }
                        } catch (Throwable th2) {
                            // Closes the order database before rethrowing; the close after this
                            // block covers the normal path.
                            databaseHelper2.close();
                            throw th2;
                        }
                        databaseHelper2.close();
                    }
                    // Posted after every runnable from both branches, so it runs after them on the
                    // UI thread.
                    activity.runOnUiThread(new NoOpTask());
                }
            } catch (JSONException e) {
                // Parse errors are only printed; entries posted before the failure remain in the
                // list.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only posts InvoiceRouteNoOpRunnable; no list or database work happens.
        this.activity.runOnUiThread(new InvoiceRouteNoOpRunnable());
    }
}
