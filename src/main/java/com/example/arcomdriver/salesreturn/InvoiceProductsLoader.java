/*
 * Turns a JSON invoice response into rows of the return's product list. It dismisses the request's
 * loading dialog and empties the list. Then, for each entry of the "invoiceproduct" array, it
 * checks the cart, looks the product up in the local "all_product" table and its default image in
 * "Productsassets", and appends a SerialRecord before refreshing the adapter. The list, cart and
 * adapter all belong to the activity reached through the handler's wrapper. Because it dismisses a
 * dialog and notifies an adapter, it expects to run on the UI thread.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseAccess;
import app.model.SerialRecord;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses an invoice response and adds its products, looked up in the local database, to the return's product list. */
public final class InvoiceProductsLoader implements Runnable {
    /**
     * The handler's wrapper gives access to the loading dialog and, through its owner, to the
     * activity's lists and adapter.
     */
    public final Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder;
    /**
     * Raw response body; run expects a top-level object holding the "invoiceproduct" array.
     */
    public final String json;

    public InvoiceProductsLoader(Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder = this.holder;
        Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest wrapper = holder.wrapper;
        if (wrapper.dialog != null && wrapper.dialog.isShowing()) {
            wrapper.dialog.dismiss();
        }
        // Clearing first makes a second load replace the list instead of appending to it.
        if (wrapper.owner.activity.productList.size() > 0) {
            wrapper.owner.activity.productList.clear();
        }

        try {
            // Each getString below throws JSONException when its key is absent, which ends the
            // whole parse in the catch; products added before that point stay in the list.
            JSONObject object = new JSONObject(this.json);
            String customerid = object.getString("customerid");
            System.out.println("customerid--" + customerid);
            String invoicedate = object.getString("invoicedate");
            String datefulfilled = object.getString("datefulfilled");
            String salesrepid = object.getString("salesrepid");
            String warehouseid = object.getString("warehouseid");
            String paymenttypeid = object.getString("paymenttypeid");
            String deliverynote = object.getString("deliverynote");
            String shipnote = object.getString("shipnote");
            String termsconditions = object.getString("termsconditions");
            String memo = object.getString("memo");
            String discountpercentage = object.getString("discountpercentage");
            String discountamount = object.getString("discountamount");
            String freightamount = object.getString("freightamount");
            String totaltaxbase = object.getString("totaltaxbase");
            String customeristaxable = object.getString("customeristaxable");
            String netterms = object.getString("netterms");

            JSONArray jsonArray1 = object.getJSONArray("invoiceproduct");
            boolean bool = false;
            for (int p = 0; p < jsonArray1.length(); p++) {
                JSONObject object1 = jsonArray1.getJSONObject(p);
                String productname = object1.getString("productname");
                String quantity_detail = object1.getString("quantity");
                String baseamount_detail = object1.getString("baseamount");
                String unitprice = object1.getString("priceperunit");
                String productid = object1.getString("productid");
                String orderid = object1.getString("orderid");
                String orderproductid = object1.getString("id");
                String itemistaxable = object1.getString("itemistaxable");
                String upccode = object1.getString("upccode");

                // bool restarts as true for each product and ends false only when a cart item's id
                // contains this product id. For example, a cart holding ["P2"] with product "P1"
                // leaves it true and the product is added, while a cart holding ["P1"] sets it
                // false and the product is skipped. An empty cart leaves it true.
                bool = true;
                if (wrapper.owner.activity.cartItems.size() > 0) {
                    for (int g = 0; g < wrapper.owner.activity.cartItems.size(); g++) {
                        String ListIds = wrapper.owner.activity.cartItems.get(g).productId;
                        if (ListIds.contains(productid)) {
                            bool = false;
                            break;
                        }
                        bool = true;
                    }
                }

                // A fresh connection is opened per product and closed in the finally block, so an
                // exception during the lookup still releases it.
                DatabaseAccess DH = new DatabaseAccess(wrapper.owner.activity);
                DH.open();
                try {
                    // When rowCount() returns zero, no lookup happens and this product is not
                    // added.
                    if (DH.rowCount() > 0) {
                        Cursor mCursor5 = DH.query("all_product", "all_product_id", productid);
                        if (mCursor5 != null && mCursor5.moveToFirst()) {
                            // defaultImages is set once before the row loop. A later row whose
                            // assets include none marked default keeps the earlier row's value,
                            // and the value drops back to the string "null" only when the asset
                            // query returns no rows.
                            String defaultImages = "null";
                            do {
                                String all_product_id = mCursor5.getString(mCursor5.getColumnIndex("all_product_id"));
                                DatabaseAccess database2 = new DatabaseAccess(wrapper.owner.activity);
                                database2.open();
                                try {
                                    Cursor cursor = database2.query("Productsassets", "Products_assets_productid", all_product_id);
                                    if (cursor.moveToFirst()) {
                                        do {
                                            String defaults = cursor.getString(cursor.getColumnIndex("Products_assets_default"));
                                            // If several assets are marked "true", the last one
                                            // read wins.
                                            if (defaults.equals("true")) {
                                                defaultImages = cursor.getString(cursor.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (cursor.moveToNext());
                                    }
                                    if (cursor.getCount() == 0) {
                                        defaultImages = "null";
                                    }
                                    cursor.close();
                                } finally {
                                    database2.close();
                                }
                                // Only a row whose id equals the product id exactly produces a
                                // record.
                                if (all_product_id.equals(productid)) {
                                    String all_product_name = mCursor5.getString(mCursor5.getColumnIndex("all_product_name"));
                                    String all_upsc = mCursor5.getString(mCursor5.getColumnIndex("all_upsc"));
                                    String all_description = mCursor5.getString(mCursor5.getColumnIndex("all_description"));
                                    String all_available = mCursor5.getString(mCursor5.getColumnIndex("all_available"));

                                    if (bool) {
                                        // The unit price fills three argument slots and the
                                        // quantity two, and the last argument is always "true".
                                        wrapper.owner.activity.productList.add(new SerialRecord(productid, productname, defaultImages,
                                                quantity_detail, unitprice, unitprice, unitprice, orderproductid, itemistaxable,
                                                upccode, all_description, quantity_detail, "true"));
                                    }
                                    // The adapter is notified even when the product was skipped
                                    // because it is already in the cart.
                                    wrapper.owner.activity.productsAdapter.notifyDataSetChanged();
                                }
                            } while (mCursor5.moveToNext());
                        }
                        if (mCursor5 != null) mCursor5.close();
                    }
                } finally {
                    DH.close();
                }
            }
        } catch (JSONException e) {
            // A parse error is only printed; the dialog is already gone and the list keeps
            // whatever was added.
            e.printStackTrace();
        }
    }
}
