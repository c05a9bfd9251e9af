/*
 * Parses a loaded invoice into the sales-return product list and keeps the adapter in step with
 * it. run() first dismisses the loading dialog, then clears productList and notifies the adapter.
 * For each "invoiceproduct" entry it reads the local all_product row and the default image in
 * Productsassets, and adds a SerialRecord priced at the invoice's own priceperunit unless
 * cartItems already holds the product. The adapter is notified for every matching catalogue row,
 * and no total update is made here. The task calls notifyDataSetChanged directly, so it has to run
 * on the UI thread.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

public final class ParseInvoiceResponseTask implements Runnable {
    /**
     * Route to the loading dialog and, through handler, to the activity's productList, cartItems
     * and productAdapter.
     */
    public final Activity_CreateSalesReturn.InvoiceHandler.LoadInvoiceRunnable.InvoiceCallback caller;
    /**
     * Raw invoice JSON text, parsed once in run().
     */
    public final String responseBody;

    @Override
    @SuppressLint("Range")
    public final void run() {
        // The dialog is dismissed before any parsing, so it closes even when the JSON turns out to
        // be invalid.
        Dialog dialog = caller.load.dialog;
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }

        // The adapter is notified right after clearing so it never draws rows that are gone. When
        // the list is already empty, neither step runs.
        if(caller.load.handler.activity.productList.size()>0)
        {
            caller.load.handler.activity.productList.clear();
            caller.load.handler.activity.productAdapter.notifyDataSetChanged();
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // Any missing header key throws JSONException and ends the whole run at the final
            // catch.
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
            if(caller.load.handler.activity.cartItems.size() > 0) {
                // The flag ends at 0 once any cart productId contains this productId, which is a
                // substring test, and at 1 otherwise. An empty cart gives 1.
                for (int g = 0; g < caller.load.handler.activity.cartItems.size(); g++) {
                    if (caller.load.handler.activity.cartItems.get(g).productId.contains(productId)) {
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

            // One connection per invoice line, closed in the finally block whatever happens
            // inside.
            DatabaseAccess db = new DatabaseAccess(caller.load.handler.activity);
            db.open();
            try {
            // When db.count() is zero, no lookup runs and the line adds nothing.
            if (db.count() > 0) {

            Cursor cursor = db.query("all_product", "all_product_id", productId);
            String name, upc, available, description;
            String is_default_image;
            if (cursor != null && cursor.moveToFirst()) {
                // The text "null" stands for no image and is kept when no asset row is flagged as
                // default.
                String image = "null";

                do {
                    String allproductid;

                    allproductid = cursor.getString(cursor.getColumnIndex("all_product_id"));
                    // A separate connection reads the assets of each catalogue row. Its cursor is
                    // closed before the connection.
                    DatabaseAccess db1 = new DatabaseAccess(caller.load.handler.activity);


                    db1.open();
                    try {
                    Cursor assets = db1.query("Productsassets", "Products_assets_productid", allproductid);
                    if (assets.moveToFirst()) {
                        do {
                            is_default_image = assets.getString(assets.getColumnIndex("Products_assets_default"));
                            // Only a value of exactly "true" selects a file. With several default
                            // rows, the last one read wins.
                            if (is_default_image.equals("true")) {
                                image = assets.getString(assets.getColumnIndex("Products_assets_file"));
                            }
                        } while (assets.moveToNext());


                    }
                    if (assets.getCount() == 0) {
                        image = "null"; // Handle no images case
                    }
                    assets.close();
                    } finally {
                    db1.close();
                    }
                    // Only rows whose id equals productId exactly add a record or trigger a
                    // refresh.
                    if (allproductid.equals(productId)) {

                        name = cursor.getString(cursor.getColumnIndex("all_product_name"));
                        upc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                        description = cursor.getString(cursor.getColumnIndex("all_description"));
                        available = cursor.getString(cursor.getColumnIndex("all_available"));


                        if (match == 1) {
                            // Prices come from the invoice line's priceperunit in all three price
                            // positions, and the quantity is passed twice.
                            caller.load.handler.activity.productList.add(new SerialRecord(productId, productName, image, quantity, pricePerUnit, pricePerUnit, pricePerUnit, id, productistaxable, upcCode, description, quantity, "true"));
                        }

                        // The refresh runs for every exact-id row, even when match is 0 and
                        // nothing was added.
                        caller.load.handler.activity.productAdapter.notifyDataSetChanged();
                    }

                } while (cursor.moveToNext());
            }
            // The catalogue cursor is closed after its loop. When db.count() was zero, no cursor
            // was opened.
            if (cursor != null) cursor.close();
            }
            } finally {
            db.close();
            }

        }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the callback and the response text. Nothing is parsed until run().
     */
    public ParseInvoiceResponseTask(Activity_CreateSalesReturn.InvoiceHandler.LoadInvoiceRunnable.InvoiceCallback caller, String response) {
        this.caller = caller;
        this.responseBody = response;
    }
}
