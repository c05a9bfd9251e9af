/*
 * Rebuilds the invoice screen's line items from an order-details response. It clears the current
 * list, then for each orderProducts entry scans the local all_product table for a row with the
 * same product id. For each row it looks up that product's default image in Productsassets. A
 * matching row adds a RouteInvoiceItem built from the response values plus that image file. The
 * local lookup runs only when the orders table has at least one row, and totals are recalculated
 * after each response product. A parse error stops processing and keeps the items added so far.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.RouteInvoiceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDetailsAltQueryRunnable implements Runnable {
    public final RouteFetchTask.RouteFetchCallback callback;
    public final String response;

    @Override
    @SuppressLint(value={"Range"})
    public final void run() {
        RouteFetchTask.RouteFetchCallback cb = this.callback;
        RouteFetchTask task = cb.outer;
        // The list is cleared first so that a repeated response does not append copies of earlier
        // items.
        int lineCount = task.activityHolder.activity.lineItems.size();
        if (lineCount > 0) {
            task.activityHolder.activity.lineItems.clear();
        }

        try {
            JSONObject data = new JSONObject(this.response).getJSONObject("data");
            JSONArray products = data.getJSONArray("orderProducts");
            for (int i = 0; i < products.length(); i++) {
                String qty;
                JSONObject item = products.getJSONObject(i);
                String name = item.getString("productname");
                qty = item.getString("quantity");
                String base = item.getString("baseamount");
                String priceStr = item.getString("priceperunit");
                String productId = item.getString("productid");
                String orderId = item.getString("orderid");
                String itemId = item.getString("id");
                String taxable = item.getString("itemistaxable");
                String upc = item.getString("upccode");
                System.out.println("CustPrice---" + task.activityHolder.activity.pendingItems.size());

                String matchFound = "false";
                for (int j = 0; j < task.activityHolder.activity.pendingItems.size(); j++) {
                    if (task.activityHolder.activity.pendingItems.get(j).productId.equals(productId)) {
                        matchFound = "true";
                    }
                }
                System.out.println("priceTag---" + matchFound);

                // A new DatabaseHelper is opened for each response product and closed in the
                // finally block, so an exception inside the query still releases it.
                Activity_GenerateInvoiceRoute activity = task.activityHolder.activity;
                DatabaseHelper db2 = new DatabaseHelper(activity);
                db2.getWritableDatabase();
                SQLiteDatabase readable = db2.getReadableDatabase();
                try {
                    // The row count on orders acts as a gate. With an empty orders table the
                    // product scan is skipped, and this entry adds nothing.
                    boolean hasData = readable.compileStatement("SELECT COUNT(*) FROM orders").simpleQueryForLong() > 0L;
                    if (hasData) {
                        Cursor cursor = readable.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // imageFile is reset for each row, so a product with assets but no
                            // default one shows no image.
                            String imageFile = "null";
                            do {
                                imageFile = "null";
                                // The asset lookup runs for every catalogue row before the id
                                // comparison, so each response product costs one asset query per
                                // catalogue row.
                                String prodId = cursor.getString(cursor.getColumnIndex("all_product_id"));
                                DatabaseAccess assetDb = new DatabaseAccess(activity);
                                assetDb.open();
                                try {
                                    // The scan keeps the last asset row whose
                                    // Products_assets_default is "true", so if several are marked
                                    // default, the later one wins.
                                    Cursor assets = assetDb.query("Productsassets", "Products_assets_productid", prodId);
                                    if (assets.moveToFirst()) {
                                        do {
                                            String isDefault = assets.getString(assets.getColumnIndex("Products_assets_default"));
                                            if (isDefault.equals("true")) {
                                                imageFile = assets.getString(assets.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (assets.moveToNext());
                                    }
                                    if (assets.getCount() == 0) {
                                        imageFile = "null";
                                    }
                                    assets.close();
                                } finally {
                                    assetDb.close();
                                }

                                // Only a catalogue row whose all_product_id equals the response's
                                // productid adds an item. For example, productid "P1" matching one
                                // row adds one item, while an id absent from the catalogue adds
                                // none. The item takes its name, quantity, price, tax flag and upc
                                // from the response and its image file from the asset lookup.
                                if (prodId.equals(productId)) {
                                    String prodName = cursor.getString(cursor.getColumnIndex("all_product_name"));
                                    String upcCode = cursor.getString(cursor.getColumnIndex("all_upsc"));
                                    String desc = cursor.getString(cursor.getColumnIndex("all_description"));
                                    double total = Double.parseDouble(priceStr) * Double.parseDouble(qty);
                                    task.activityHolder.activity.lineItems.add(
                                        new RouteInvoiceItem(itemId, name, imageFile, qty, priceStr, productId, taxable, upc)
                                    );
                                    // The adapter is notified after each add so the list shows the
                                    // new row.
                                    task.activityHolder.activity.itemAdapter.notifyDataSetChanged();
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                } finally {
                    db2.close();
                }
                // Totals are recalculated once per response product, even when that product added
                // no item.
                task.activityHolder.activity.recalculateTotals();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public OrderDetailsAltQueryRunnable(RouteFetchTask.RouteFetchCallback fetchCallback, String response) {
        this.callback = fetchCallback;
        this.response = response;
    }
}
