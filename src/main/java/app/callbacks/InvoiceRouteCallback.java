package app.callbacks;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseHelper2;
import app.model.RouteInvoiceItem;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.example.arcomdriver.route.RouteFetchTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads customer prices for the invoice, then fills line items either from RouteFetchTask or from
 * the local order tables.
 */
public final class InvoiceRouteCallback implements okhttp3.Callback {
    public final Activity_GenerateInvoiceRoute activity;

    public InvoiceRouteCallback(Activity_GenerateInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("Range")
    public final void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
        Activity_GenerateInvoiceRoute activity = this.activity;
        if (response.isSuccessful()) {
            final String string = response.body().string();
            try {
                JSONArray jSONArray = new JSONObject(string).getJSONArray("data");
                System.out.println("data---" + jSONArray);
                // An empty "data" array changes nothing: the list is not cleared and no items are
                // rebuilt.
                if (jSONArray.length() > 0) {
                    // The clear is posted before the add tasks, and the UI thread runs them in
                    // that order, so the list is emptied before it is filled.
                    activity.runOnUiThread(new ClearListRunnable(this));
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        final String string2 = jSONObject.getString("pricename");
                        final String string3 = jSONObject.getString("productid");
                        final String string4 = jSONObject.getString("customerprice");
                        activity.runOnUiThread(new AddItemToListRunnable(this, string2, string3, string4));
                    }
                    // Both checks must pass to take the RouteFetchTask path; if either fails,
                    // items come from the local database.
                    if (androidx.activity.DeviceChecks.isNetworkConnected(activity) && androidx.activity.DeviceChecks.isInternetAvailable(activity)) {
                        activity.runOnUiThread(new RouteFetchTask(this));
                    } else {
                        DatabaseHelper2 databaseHelper2 = new DatabaseHelper2(activity);
                        databaseHelper2.open();
                        // The helper is closed on both the normal and the throwing path, so an
                        // exception never leaves it open.
                        try {
                            if (databaseHelper2.count() > 0) {
                                Cursor queryOrderItems = databaseHelper2.queryOrderItems(activity.selectedOrderId);
                                if (queryOrderItems != null && queryOrderItems.moveToFirst()) {
                                    ArrayList<RouteInvoiceItem> arrayList = activity.lineItems;
                                    // lineItems is cleared only when the order has at least one
                                    // stored row, so an order with no rows keeps its previous
                                    // items.
                                    if (arrayList.size() > 0) {
                                        arrayList.clear();
                                    }
                                    do {
                                        String string5 = queryOrderItems.getString(queryOrderItems.getColumnIndex("productid"));
                                        String string6 = queryOrderItems.getString(queryOrderItems.getColumnIndex("productname"));
                                        final String string7 = queryOrderItems.getString(queryOrderItems.getColumnIndex("quantity"));
                                        final String string8 = queryOrderItems.getString(queryOrderItems.getColumnIndex("priceperunit"));
                                        queryOrderItems.getString(queryOrderItems.getColumnIndex("baseamount"));
                                        final String string9 = queryOrderItems.getString(queryOrderItems.getColumnIndex("itemistaxable"));
                                        queryOrderItems.getString(queryOrderItems.getColumnIndex("orderid"));
                                        final String string11 = queryOrderItems.getString(queryOrderItems.getColumnIndex("pid"));
                                        System.out.println("CustPricef---" + activity.pendingItems.size());
                                        // The loop's result is thrown away; it only walks
                                        // pendingItems and selects nothing.
                                        for (int i2 = 0; i2 < activity.pendingItems.size(); i2++) {
                                            activity.pendingItems.get(i2).productId.equals(string5);
                                        }
                                        Cursor queryByColumn = databaseHelper2.queryByColumn("all_product", "all_product_id", string5);
                                        if (queryByColumn != null && queryByColumn.moveToFirst()) {
                                            // "null" as text is the placeholder image when no
                                            // default asset is found.
                                            String str = "null";
                                            do {
                                                String string12 = queryByColumn.getString(queryByColumn.getColumnIndex("all_product_id"));
                                                // Opens a second helper for each product row to read
                                                // assets; it is closed on both paths before the next
                                                // row.
                                                DatabaseHelper2 databaseHelper22 = new DatabaseHelper2(activity);
                                                databaseHelper22.open();
                                                int count;
                                                try {
                                                    Cursor queryByColumn2 = databaseHelper22.queryByColumn("Productsassets", "Products_assets_productid", string12);
                                                    // If several assets are marked "true", the last one
                                                    // read wins.
                                                    if (queryByColumn2.moveToFirst()) {
                                                        do {
                                                            if (queryByColumn2.getString(queryByColumn2.getColumnIndex("Products_assets_default")).equals("true")) {
                                                                str = queryByColumn2.getString(queryByColumn2.getColumnIndex("Products_assets_file"));
                                                            }
                                                        } while (queryByColumn2.moveToNext());
                                                    }
                                                    count = queryByColumn2.getCount();
                                                } catch (Throwable th) {
                                                    databaseHelper22.close();
                                                    throw th;
                                                }
                                                // No asset rows means the placeholder is kept.
                                                if (count == 0) {
                                                    str = "null";
                                                }
                                                databaseHelper22.close();
                                                // Only a row whose id equals the ordered product id
                                                // adds a RouteInvoiceItem; the other rows still trigger an
                                                // asset lookup.
                                                if (string12.equals(string5)) {
                                                    String string13 = queryByColumn.getString(queryByColumn.getColumnIndex("all_upsc"));
                                                    queryByColumn.getString(queryByColumn.getColumnIndex("all_description"));
                                                    String.valueOf(Double.parseDouble(string8) * Double.parseDouble(string7));
                                                    arrayList.add(new RouteInvoiceItem(string11, string6, str, string7, string8, string5, string9, string13));
                                                    // The adapter is notified and totals recalculated
                                                    // for each added item, on this background thread
                                                    // rather than through runOnUiThread.
                                                    activity.itemAdapter.notifyDataSetChanged();
                                                    activity.recalculateTotals();
                                                }
                                            } while (queryByColumn.moveToNext());
                                        }
                                    } while (queryOrderItems.moveToNext());
                                }
                            }
                        } catch (Throwable th2) {
                            databaseHelper2.close();
                            throw th2;
                        }
                        databaseHelper2.close();
                    }
                    // Runs only when "data" had entries.
                    activity.runOnUiThread(new NoOpTask());
                }
            } catch (JSONException e) {
                // A malformed body is only logged, and the list keeps whatever the tasks already
                // posted.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // Network failure posts only a no-op.
        this.activity.runOnUiThread(new InvoiceRouteNoOpRunnable());
    }
}
