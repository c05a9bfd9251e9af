/*
 * Turns an order's JSON into the activity's return product list. Products already in the cart are
 * skipped, and each product's description and default image come from the local database. It first
 * dismisses the fetch dialog and empties productList, then parses the data object and walks its
 * orderProducts array. For each product it opens one DatabaseAccess for the all_product rows and a
 * second one per row for the Productsassets rows. The activity's productList, cartItems and
 * productAdapter, reached through the holder chain, are the state it shares.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseOrderProductsRunnable implements Runnable {
    public final Activity_CreateSalesReturn.LoadOrder.FetchOrder.Callback holder;
    public final String json;

    public ParseOrderProductsRunnable(Activity_CreateSalesReturn.LoadOrder.FetchOrder.Callback holder, String orderproductdata) {
        this.holder = holder;
        this.json = orderproductdata;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        if (this.holder.fetch.dialog != null && this.holder.fetch.dialog.isShowing()) {
            this.holder.fetch.dialog.dismiss();
        }

        // Clearing first makes a second run replace the list rather than append to it; the adapter
        // is told at once so the emptied list is shown.
        if (this.holder.fetch.loader.activity.productList.size() > 0) {
            this.holder.fetch.loader.activity.productList.clear();
            this.holder.fetch.loader.activity.productAdapter.notifyDataSetChanged();
        }

        int i;
        boolean availablity;
        String customerId;
        JSONArray jsonArray;
        String radiusId;
        String createdBy;
        String width;
        String factorPrice;
        String top;
        String height;
        String bottom;
        String id;
        int count;
        String imgUrl;
        try {
            // Any JSONException in this block, such as a missing data object or key, ends the run
            // with productList left empty.
            JSONObject jsonObject = new JSONObject(json);
            System.out.println("jsonObject--" + jsonObject.toString());
            JSONObject object = jsonObject.getJSONObject("data");

            customerId = object.getString("customerid");
            System.out.println("customerid--" + customerId);
            // These reads keep no value, but each one still throws if its key is absent, so the
            // order must carry all of these keys for any product to be listed.
            object.getString("submitdate");
            object.getString("datefulfilled");
            object.getString("salesrepid");
            object.getString("warehouseid");
            object.getString("paymenttypeid");
            object.getString("deliverynote");
            object.getString("shipnote");
            object.getString("termsconditions");
            object.getString("memo");
            object.getString("discountpercentage");
            object.getString("discountamount");
            object.getString("freightamount");
            object.getString("taxperecentage");
            object.getString("customeristaxable");
            object.getString("netterms");

            jsonArray = object.getJSONArray("orderProducts");
            i = 0;
            availablity = true;
        } catch (JSONException e3) {
            e3.printStackTrace();
            return;
        }

        // A JSONException on any entry returns at once, so entries before it stay in productList
        // and later ones are never read.
        while (i < jsonArray.length()) {
            try {
                JSONObject getJsonArray = jsonArray.getJSONObject(i);
                // Locals hold these keys as follows: radiusId the product name, createdBy the
                // quantity, factorPrice the unit price, width the product id, top the line id,
                // height the taxable flag and bottom the UPC code.
                radiusId = getJsonArray.getString("productname");
                createdBy = getJsonArray.getString("quantity");
                getJsonArray.getString("baseamount");
                factorPrice = getJsonArray.getString("priceperunit");
                width = getJsonArray.getString("productid");
                getJsonArray.getString("orderid");
                top = getJsonArray.getString("id");
                height = getJsonArray.getString("itemistaxable");
                bottom = getJsonArray.getString("upccode");

                // A product that is already in the added list is not put into the return list
                if (this.holder.fetch.loader.activity.cartItems.size() > 0) {
                    availablity = true;
                    for (int j = 0; j < this.holder.fetch.loader.activity.cartItems.size(); j++) {
                        // This is a substring match on the cart item's productId, so a cart id
                        // A-100 also excludes an order product whose id is 100; the first match
                        // stops the scan.
                        if (this.holder.fetch.loader.activity.cartItems.get(j).productId.contains(width)) {
                            availablity = false;
                            break;
                        }
                    }
                } else {
                    availablity = true;
                }

                // Nothing is looked up when the product table is empty, so no product can be
                // listed without local product data.
                DatabaseAccess db = new DatabaseAccess(this.holder.fetch.loader.activity);
                db.openDatabase();
                try {
                    if (db.getProductCount() > 0) {
                        Cursor cursor = db.getRowsByColumn("all_product", "all_product_id", width);
                        if (cursor != null && cursor.moveToFirst()) {
                            // The text "null" marks no image; it is set once before the rows, so a
                            // later row with no default asset keeps an image found for an earlier
                            // row.
                            imgUrl = "null";
                            do {
                                id = cursor.getString(cursor.getColumnIndex("all_product_id"));
                                DatabaseAccess dbAssets = new DatabaseAccess(this.holder.fetch.loader.activity);
                                dbAssets.openDatabase();
                                try {
                                    Cursor assets = dbAssets.getRowsByColumn(
                                            "Productsassets",
                                            "Products_assets_productid",
                                            id
                                    );

                                    // The default asset of the product gives the image
                                    if (assets.moveToFirst()) {
                                        do {
                                            // When several assets are flagged default, the last
                                            // one in cursor order wins.
                                            if (assets.getString(
                                                    assets.getColumnIndex(
                                                            "Products_assets_default"
                                                    )
                                            ).equals("true")) {
                                                imgUrl = assets.getString(
                                                        assets.getColumnIndex(
                                                                "Products_assets_file"
                                                        )
                                                );
                                            }
                                        } while (assets.moveToNext());
                                    }

                                    count = assets.getCount();
                                    assets.close();
                                    if (count == 0) {
                                        imgUrl = "null";
                                    }

                                } finally {
                                    dbAssets.closeDatabase();
                                }

                                // The cursor is filtered by this id, so this check normally
                                // passes; of the row's columns only the description is kept.
                                if (id.equals(width)) {
                                    cursor.getString(cursor.getColumnIndex("all_product_name"));
                                    cursor.getString(cursor.getColumnIndex("all_upsc"));
                                    cursor.getString(cursor.getColumnIndex("all_available"));
                                    String description = cursor.getString(cursor.getColumnIndex("all_description"));

                                    if (availablity) {
                                        // The unit price fills three slots and the quantity two,
                                        // with the constant "true" last, the same layout
                                        // ProductListParser uses.
                                        this.holder.fetch.loader.activity.productList.add(new SerialRecord(
                                                width,
                                                radiusId,
                                                imgUrl,
                                                createdBy,
                                                factorPrice,
                                                factorPrice,
                                                factorPrice,
                                                top,
                                                height,
                                                bottom,
                                                description,
                                                createdBy,
                                                "true"
                                        ));
                                    }

                                    // The adapter is refreshed for every matching row, even when
                                    // the product was skipped as already in the cart.
                                    this.holder.fetch.loader.activity.productAdapter.notifyDataSetChanged();
                                }

                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) cursor.close();
                    }

                } finally {
                    // Runs even when an exception escapes, so each product's connection is closed
                    // before the next product opens a new one.
                    db.closeDatabase();
                }

                i = i + 1;
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
        }
    }
}
