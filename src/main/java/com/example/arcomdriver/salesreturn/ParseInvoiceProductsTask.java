/*
 * Rebuilds the sales-return product list from an invoice JSON response, then refreshes the total.
 * run() empties caller.load.activity.productList and reads the invoice header fields. For each
 * "invoiceproduct" entry it looks the product up in the local all_product table and its default
 * image in Productsassets, and adds a SerialRecord unless cartItems already holds that product. It
 * ends with Activity_CreateSalesReturn.updateTotal using caller.load.lineCount.count. Nothing here
 * switches threads, so whoever runs this task decides which thread touches productList and the
 * database.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

public final class ParseInvoiceProductsTask implements Runnable {
    /**
     * Route to the activity's productList and cartItems and to the line count passed to
     * updateTotal.
     */
    public final Activity_CreateSalesReturn.LoadInvoiceProductsRunnable.InvoiceProductsCallback caller;
    /**
     * Raw invoice JSON text, parsed once in run().
     */
    public final String responseBody;

    public ParseInvoiceProductsTask(Activity_CreateSalesReturn.LoadInvoiceProductsRunnable.InvoiceProductsCallback aVar, String responseBody) {
        this.caller = aVar;
        this.responseBody = responseBody;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {

        // Clearing comes first, so after a JSON error the list stays empty instead of keeping the
        // previous invoice's rows.
        if (caller.load.activity.productList.size() > 0) {
            caller.load.activity.productList.clear();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // Any missing header key throws JSONException, jumps to the final catch, and skips
            // both the product loop and updateTotal.
            String customerId = jsonObject.getString("customerid");

            System.out.println("customerid--"+customerId);
            String invoiceDate = jsonObject.getString("invoicedate");
            String dueDate = jsonObject.getString("datefulfilled");
            String salesRepId = jsonObject.getString("salesrepid");
            String wareHouseID = jsonObject.getString("warehouseid");
            String paymentMethodId = jsonObject.getString("paymenttypeid");
            String delivarNote = jsonObject.getString("deliverynote");
            String shipNote = jsonObject.getString("shipnote");
            String termsConditions = jsonObject.getString("termsconditions");
            String memo = jsonObject.getString("memo");
            String discountPercentage = jsonObject.getString("discountpercentage");
            String discountAmount = jsonObject.getString("discountamount");
            String freightAmount = jsonObject.getString("freightamount");
            String tax = jsonObject.getString("totaltaxbase");
            String customerIsTaxable = jsonObject.getString("customeristaxable");
            String netTermsDays = jsonObject.getString("netterms");

          JSONArray invoiceProductArray = jsonObject.getJSONArray("invoiceproduct");
            for (int i = 0; i < invoiceProductArray.length(); i++) {

            // 1 means add this product, 0 means skip it. The flag is reset for each invoice line.
            int match = 0;
            JSONObject invoiceProduct = invoiceProductArray.getJSONObject(i);
            String productName = invoiceProduct.getString("productname");
            String quantity = invoiceProduct.getString("quantity");
            String amount = invoiceProduct.getString("baseamount");
            String pricePerUnit = invoiceProduct.getString("priceperunit");
            String productId = invoiceProduct.getString("productid");
            String orderId = invoiceProduct.getString("orderid");
            String id = invoiceProduct.getString("id");
            String productistaxable = invoiceProduct.getString("itemistaxable");
                        String upcCode = invoiceProduct.getString("upccode");

            // Products already present in the existing list are not added again
            if(caller.load.activity.cartItems.size() > 0) {
                // The flag ends at 0 as soon as a cart entry's productId contains this productId,
                // and at 1 otherwise. Because the test is String.contains, a cart id that merely
                // includes this id as a substring also counts as present.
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

            // A fresh connection is opened for each invoice line and closed in the finally block,
            // even when a lookup throws.
            DatabaseAccess db = new DatabaseAccess(caller.load.activity);
            db.open();
            try {
            // When db.count() returns zero, no lookup happens and the line adds nothing.
            if (db.count() > 0) {

            Cursor cursor = db.query("all_product", "all_product_id", productId);
            String name, upc, price, available, description;
            String is_default_image;
            if (cursor != null && cursor.moveToFirst()) {
                // The text "null" is the no-image value. It survives when no asset row is flagged
                // as default.
                String image = "null";

                do {
                    String allproductid;

                    allproductid = cursor.getString(cursor.getColumnIndex("all_product_id"));
                    // A second connection is opened for each catalogue row to read that product's
                    // assets, and it is closed before the row is used.
                    DatabaseAccess assetDb = new DatabaseAccess(caller.load.activity);


                    assetDb.open();
                    try {
                    Cursor assetCursor = assetDb.query("Productsassets", "Products_assets_productid", allproductid);
                    if (assetCursor.moveToFirst()) {
                        do {
                            is_default_image = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default"));
                            // Only a Products_assets_default value equal to "true" sets the image.
                            // If several rows are flagged, the last one read wins.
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


                    // Only rows whose id equals productId exactly produce a record. Two such rows
                    // would add two records for one invoice line.
                    if (allproductid.equals(productId)) {

                        name = cursor.getString(cursor.getColumnIndex("all_product_name"));
                        upc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                        description = cursor.getString(cursor.getColumnIndex("all_description"));
                        price = cursor.getString(cursor.getColumnIndex("all_product_price"));
                        available = cursor.getString(cursor.getColumnIndex("all_available"));



                        if(match == 1) {
                            // The local all_product_price value fills all three price arguments,
                            // not the invoice's priceperunit. The quantity is passed twice, and
                            // the line id goes in the eighth position.
                            caller.load.activity.productList.add(new SerialRecord(productId, productName, image, quantity, price, price, price, id, productistaxable, upcCode, description, quantity, "true"));
                        }
                    }

                } while (cursor.moveToNext());
            }
            }
            } finally {
            db.close();
            }


            }
            // Runs once after every line is processed, with the line count converted to text. It
            // is not reached after a JSONException.
            Activity_CreateSalesReturn.updateTotal(caller.load.activity, String.valueOf(caller.load.lineCount.count));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
