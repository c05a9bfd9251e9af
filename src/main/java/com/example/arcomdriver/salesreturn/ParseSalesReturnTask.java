/*
 * Rebuilds outer.productList from a sales-return JSON string, then calls
 * Activity_UpdateSalesReturn.populateItems with the outer activity and the parent's total value.
 * For each entry in data.orderProducts it checks whether the id already appears in cartItems,
 * looks the product up in the local all_product table, takes its default image from
 * Productsassets, and adds a SerialRecord only for products not yet in the cart. The list is
 * cleared first, so each run replaces its contents rather than appending.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

public final class ParseSalesReturnTask implements Runnable {
    /**
     * parent.parent.outer holds productList and cartItems and is the context for every
     * DatabaseAccess opened here.
     */
    public final UpdateSalesReturnCallback parent;
    public final String json;

    public ParseSalesReturnTask(UpdateSalesReturnCallback parentCallback, String jsonString) {
        parent = parentCallback;
        json = jsonString;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        // Clear existing data if needed
        if (parent.parent.outer.productList.size() > 0) {
            parent.parent.outer.productList.clear();
        }

        try {
            JSONObject jsonResponse = new JSONObject(json);
            System.out.println("jsonObject--" + jsonResponse.toString());

            // Each header key is read with getString, so a missing key throws JSONException before
            // any product is handled.
            JSONObject salesReturnData = jsonResponse.getJSONObject("data");
            String customerId = salesReturnData.getString("customerid");
            System.out.println("customerid--" + customerId);
            String submitDate = salesReturnData.getString("submitdate");
            String dateFulfilled = salesReturnData.getString("datefulfilled");
            String salesRepId = salesReturnData.getString("salesrepid");
            String warehouseId = salesReturnData.getString("warehouseid");
            String paymentTypeId = salesReturnData.getString("paymenttypeid");
            String deliveryNote = salesReturnData.getString("deliverynote");
            String shipNote = salesReturnData.getString("shipnote");
            String termConditions = salesReturnData.getString("termsconditions");
            String memo = salesReturnData.getString("memo");
            String discountPercent = salesReturnData.getString("discountpercentage");
            String discountAmount = salesReturnData.getString("discountamount");
            String freightAmount = salesReturnData.getString("freightamount");
            String taxPercent = salesReturnData.getString("taxperecentage");
            String isTaxable = salesReturnData.getString("customeristaxable");
            String netTerms = salesReturnData.getString("netterms");

            // An empty orderProducts array leaves productList empty but still reaches
            // populateItems.
            JSONArray orderProducts = salesReturnData.getJSONArray("orderProducts");

            for (int i = 0; i < orderProducts.length(); i++) {
                JSONObject product = orderProducts.getJSONObject(i);
                String productName = product.getString("productname");
                String quantity = product.getString("quantity");
                String baseAmount = product.getString("baseamount");
                String pricePerUnit = product.getString("priceperunit");
                String productId = product.getString("productid");
                String orderId = product.getString("orderid");
                String localId = product.getString("id");
                String itemIsTaxable = product.getString("itemistaxable");
                String upcCode = product.getString("upccode");

                boolean isNewItem = true;
                if (parent.parent.outer.cartItems.size() > 0) {
                    for (int j = 0; j < parent.parent.outer.cartItems.size(); j++) {
                        // contains is a substring test: a cart id "A12" matches productId "12" and
                        // marks the product as already in the cart.
                        if (parent.parent.outer.cartItems.get(j).productId.contains(productId)) {
                            isNewItem = false;
                            break;
                        }
                    }
                }

                // A new connection is opened per product and closed in the finally below, even if
                // a query throws.
                DatabaseAccess database2 = new DatabaseAccess(parent.parent.outer);
                database2.open();

                try {
                    // When count() is not positive the lookup is skipped and no record is added
                    // for this product.
                    if (database2.count() > 0) {
                        // Rows come from all_product matched on all_product_id; the equals check
                        // further down still filters each row.
                        Cursor productCursor = database2.query("all_product", "all_product_id", productId);

                        if (productCursor != null && productCursor.moveToFirst()) {
                            // imageUrl starts as the string "null" and carries over between rows
                            // of productCursor.
                            String imageUrl = "null";
                            do {
                                String productIdInDb = productCursor.getString(productCursor.getColumnIndex("all_product_id"));
                                DatabaseAccess imageDatabase = new DatabaseAccess(parent.parent.outer);
                                imageDatabase.open();

                                try {
                                    // A second connection is opened per product row for the asset
                                    // lookup and closed in its own finally.
                                    Cursor imageCursor = imageDatabase.query("Productsassets", "Products_assets_productid", productIdInDb);
                                    if (imageCursor.moveToFirst()) {
                                        do {
                                            // If several assets are marked default the last one
                                            // read wins; if none are, imageUrl keeps its earlier
                                            // value.
                                            if (imageCursor.getString(imageCursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                                imageUrl = imageCursor.getString(imageCursor.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (imageCursor.moveToNext());
                                    }

                                    // Only an empty asset result resets imageUrl, so assets with
                                    // none marked default leave the previous row's value.
                                    if (imageCursor.getCount() == 0) {
                                        imageUrl = "null";
                                    }
                                    imageCursor.close();
                                } finally {
                                    imageDatabase.close();
                                }

                                // Rows whose id differs from productId are ignored, although their
                                // image lookup has already run.
                                if (productIdInDb.equals(productId)) {
                                    String productNameInDb = productCursor.getString(productCursor.getColumnIndex("all_product_name"));
                                    String upcCodeInDb = productCursor.getString(productCursor.getColumnIndex("all_upsc"));
                                    String priceInDb = productCursor.getString(productCursor.getColumnIndex("all_product_price"));
                                    String availabilityInDb = productCursor.getString(productCursor.getColumnIndex("all_available"));
                                    String descriptionInDb = productCursor.getString(productCursor.getColumnIndex("all_description"));

                                    if (isNewItem) {
                                        // The record takes the JSON's name, quantity, taxable flag
                                        // and UPC, the database price for three price arguments
                                        // and the database description; quantity is passed twice
                                        // and the last argument is "true".
                                        parent.parent.outer.productList.add(new SerialRecord(productId, productName, imageUrl, quantity, priceInDb, priceInDb, priceInDb, "", itemIsTaxable, upcCode, descriptionInDb, quantity, "true"));
                                    }
                                }
                            } while (productCursor.moveToNext());
                        }
                        if (productCursor != null) productCursor.close();
                    }
                } finally {
                    database2.close();
                }
            }

            // Runs once, after every product is processed, with total.value turned into text by
            // String.valueOf.
            Activity_UpdateSalesReturn.populateItems(parent.parent.outer, String.valueOf(parent.parent.total.value));

        } catch (JSONException exception) {
            // A parse failure is only printed; productList stays cleared or partly filled and
            // populateItems is not called.
            exception.printStackTrace();
        }
    }
}
