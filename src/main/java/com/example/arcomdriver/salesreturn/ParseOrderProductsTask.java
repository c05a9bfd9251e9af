/*
 * Rebuilds the sales-return product list from an order response, then refreshes the total. run()
 * empties caller.load.activity.productList and reads the order fields nested under "data". For
 * each "orderProducts" entry it looks the product up in the local all_product table and its
 * default image in Productsassets, and adds a SerialRecord unless cartItems already holds the
 * product. It finishes with Activity_CreateSalesReturn.updateTotal using
 * caller.load.lineCount.count. No thread switch happens here, so the caller's choice of thread
 * governs access to productList and the database.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

public final class ParseOrderProductsTask implements Runnable {
    /**
     * Route to the activity's productList and cartItems and to the line count used for the total.
     */
    public final Activity_CreateSalesReturn.LoadOrderRunnable.OrderCallback caller;
    /**
     * Raw order JSON text, parsed once in run().
     */
    public final String responseBody;


    @SuppressLint("Range")
    @Override
    public final void run() {

        // Clearing comes first, so a parse error leaves the list empty rather than holding the
        // previous order's rows.
        if (caller.load.activity.productList.size() > 0) {
            caller.load.activity.productList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // The entire response is printed to standard output before anything is read from it.
            System.out.println("jsonObject--"+jsonObject.toString());
            // All order fields sit inside the "data" object. If "data" or any key read below is
            // missing, JSONException skips the product loop and updateTotal.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            String customerId = dataObject.getString("customerid");

            System.out.println("customerid--"+customerId);
            String orderDate = dataObject.getString("submitdate");
            String dueDate = dataObject.getString("datefulfilled");
            String salesRepId = dataObject.getString("salesrepid");
            String wareHouseID = dataObject.getString("warehouseid");
            String paymentMethodId = dataObject.getString("paymenttypeid");
            String delivarNote = dataObject.getString("deliverynote");
            String shipNote = dataObject.getString("shipnote");
            String termsConditions = dataObject.getString("termsconditions");
            String memo = dataObject.getString("memo");
            String discountPercentage = dataObject.getString("discountpercentage");
            String discountAmount = dataObject.getString("discountamount");
            String freightAmount = dataObject.getString("freightamount");
            String tax = dataObject.getString("taxperecentage");
            String customerIsTaxable = dataObject.getString("customeristaxable");
            String netTermsDays = dataObject.getString("netterms");

             // The lines array is named "orderProducts" here, not "invoiceproduct" as in the
             // invoice tasks.
             JSONArray orderProductArray = dataObject.getJSONArray("orderProducts");
                for (int i = 0; i < orderProductArray.length(); i++) {
             // 1 means add this product, 0 means skip it. The flag is reset for each order line.
             int match=0;
                    JSONObject orderProduct = orderProductArray.getJSONObject(i);
                    String productName = orderProduct.getString("productname");
                    String quantity = orderProduct.getString("quantity");
                    String baseAmount = orderProduct.getString("baseamount");
                    String pricePerUnit = orderProduct.getString("priceperunit");
                    String productId = orderProduct.getString("productid");
                    String orderId = orderProduct.getString("orderid");
                    String id = orderProduct.getString("id");
                    String upcCode = orderProduct.getString("upccode");
                    String productistaxable = orderProduct.getString("itemistaxable");
                    // Products already present in the existing list are not added again
                    if(caller.load.activity.cartItems.size() > 0) {
                        // The flag ends at 0 once a cart productId contains this productId, and at
                        // 1 otherwise. Because this is a substring test, cart id "P100" matches
                        // product id "P10".
                        for (int g = 0; g < caller.load.activity.cartItems.size(); g++) {
                            if (caller.load.activity.cartItems.get(g).productId.contains(productId)) {
                                match = 0;
                                break;
                            } else {
                                match = 1;
                            }
                        }
                    }
                    else {
                        match = 1;
                    }


                    // A new connection per order line, closed in the finally block even when a
                    // query throws.
                    DatabaseAccess db = new DatabaseAccess(caller.load.activity);
                    db.open();
                    try {
                    // When db.count() is zero, the line is skipped without a lookup.
                    if (db.count() > 0) {

                        Cursor cursor = db.query("all_product", "all_product_id", productId);
                        String name, upc, price, available, description;
                        String is_default_image;
                        if (cursor != null && cursor.moveToFirst()) {
                            // The text "null" is the no-image value and is kept when no asset is
                            // flagged as default.
                            String image = "null";

                            do {
                                String allproductid;

                                allproductid = cursor.getString(cursor.getColumnIndex("all_product_id"));
                                // A second connection per catalogue row reads that product's
                                // assets and is closed before the row's fields are read.
                                DatabaseAccess assetDb = new DatabaseAccess(caller.load.activity);


                                assetDb.open();
                                try {
                                Cursor assetCursor = assetDb.query("Productsassets", "Products_assets_productid", allproductid);
                                if (assetCursor.moveToFirst()) {
                                    do {
                                        is_default_image = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default"));
                                        // Only a flag of exactly "true" sets the image. With
                                        // several flagged rows, the last one read wins.
                                        if (is_default_image.equals("true")) {
                                            image = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                        }
                                    } while (assetCursor.moveToNext());


                                }
                                if (assetCursor.getCount() == 0) {
                                    image = "null"; // Handle no images case
                                }
                                } finally {
                                assetDb.close();
                                }


                                // Only rows whose id equals productId exactly add a record.
                                if (allproductid.equals(productId)) {

                                    name = cursor.getString(cursor.getColumnIndex("all_product_name"));
                                    upc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                                    price = cursor.getString(cursor.getColumnIndex("all_product_price"));
                                    available = cursor.getString(cursor.getColumnIndex("all_available"));
                                    description = cursor.getString(cursor.getColumnIndex("all_description"));



                                    if(match == 1) {
                                        // The local all_product_price value fills all three price
                                        // positions. An empty string goes in the eighth position,
                                        // where the invoice tasks pass the line id, and the
                                        // quantity is passed twice.
                                        caller.load.activity.productList.add(new SerialRecord(productId, productName, image, quantity, price, price, price, "", productistaxable, upcCode, description, quantity, "true"));

                                    }
                                }

                            } while (cursor.moveToNext());
                        }
                    }
                    } finally {
                        // The per-line connection is closed here whether or not a record was
                        // added.
                        db.close();
                    }


                }


            // Runs once after the loop, with the line count converted to text. It is skipped after
            // a JSONException.
            Activity_CreateSalesReturn.updateTotal(caller.load.activity, String.valueOf(caller.load.lineCount.count));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Keeps the callback and the response text. Parsing waits until run().
     */
    public ParseOrderProductsTask(Activity_CreateSalesReturn.LoadOrderRunnable.OrderCallback aVar, String responseBody) {
        this.caller = aVar;
        this.responseBody = responseBody;
    }
}
