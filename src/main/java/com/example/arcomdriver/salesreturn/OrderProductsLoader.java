/*
 * Turns a JSON order response into rows of the return's product list. After dismissing the
 * request's loading dialog and emptying the list, it reads the "data" object and walks its
 * "orderProducts" array. For each product it checks the cart, finds the product in the local
 * "all_product" table and its default image in "Productsassets", then appends a SerialRecord and
 * refreshes the adapter. The list, cart and adapter live on the activity reached through the
 * handler's wrapper. Because it touches a dialog and an adapter, it expects the UI thread.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseAccess;
import app.model.SerialRecord;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses an order response and adds its products, looked up in the local database, to the return's product list. */
public final class OrderProductsLoader implements Runnable {
    /**
     * The handler's wrapper leads to the loading dialog and, through its owner, to the activity
     * whose list is rebuilt.
     */
    public final Activity_UpdateSalesReturn.ProductLoader.OrderRequest.ResponseHandler holder;
    /**
     * Raw body; unlike the invoice response, the fields sit inside a nested "data" object.
     */
    public final String json;

    public OrderProductsLoader(Activity_UpdateSalesReturn.ProductLoader.OrderRequest.ResponseHandler holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        Activity_UpdateSalesReturn.ProductLoader.OrderRequest.ResponseHandler holder = this.holder;
        Activity_UpdateSalesReturn.ProductLoader.OrderRequest wrapper = holder.wrapper;
        if (wrapper.dialog != null && wrapper.dialog.isShowing()) {
            wrapper.dialog.dismiss();
        }
        // Emptying the list first means each load replaces the earlier products.
        if (wrapper.owner.activity.productList.size() > 0) {
            wrapper.owner.activity.productList.clear();
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            System.out.println("jsonObject--" + jsonObject.toString());
            // A missing "data" object, or any missing key read below, throws JSONException and
            // ends the whole parse; rows added up to that point remain.
            JSONObject data = jsonObject.getJSONObject("data");
            String customerid = data.getString("customerid");
            System.out.println("customerid--" + customerid);
            String submitdate = data.getString("submitdate");
            String datefulfilled = data.getString("datefulfilled");
            String salesrepid = data.getString("salesrepid");
            String warehouseid = data.getString("warehouseid");
            String paymenttypeid = data.getString("paymenttypeid");
            String deliverynote = data.getString("deliverynote");
            String shipnote = data.getString("shipnote");
            String termsconditions = data.getString("termsconditions");
            String memo = data.getString("memo");
            String discountpercentage = data.getString("discountpercentage");
            String discountamount = data.getString("discountamount");
            String freightamount = data.getString("freightamount");
            // The tax value is read from the key "taxperecentage".
            String totaltaxbase = data.getString("taxperecentage");
            String customeristaxable = data.getString("customeristaxable");
            String netterms = data.getString("netterms");

            JSONArray jsonArray1 = data.getJSONArray("orderProducts");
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

                // bool resets to true for every product and turns false only when some cart id
                // contains this product id. For example, with cart ["P2"] and product "P1" it
                // stays true and the row is added, while with cart ["P1"] it turns false and the
                // row is skipped. An empty cart skips the check and leaves it true.
                bool = true;
                System.out.println("list.size()---" + wrapper.owner.activity.cartItems.size());
                if (wrapper.owner.activity.cartItems.size() > 0) {
                    for (int g = 0; g < wrapper.owner.activity.cartItems.size(); g++) {
                        String ListIds = wrapper.owner.activity.cartItems.get(g).productId;
                        System.out.println("AddedList---" + ListIds);
                        System.out.println("productid---" + productid);
                        if (ListIds.contains(productid)) {
                            bool = false;
                            break;
                        }
                        bool = true;
                    }
                }

                // Each product opens its own connection, and the finally block closes it even if a
                // query throws.
                DatabaseAccess DH = new DatabaseAccess(wrapper.owner.activity);
                DH.open();
                try {
                    // A rowCount() of zero means no lookup and no record for this product.
                    if (DH.rowCount() > 0) {
                        Cursor mCursor5 = DH.query("all_product", "all_product_id", productid);
                        if (mCursor5 != null && mCursor5.moveToFirst()) {
                            // defaultImages is declared outside the row loop, so a row whose
                            // assets contain no default keeps the previous row's value. It becomes
                            // the string "null" only when no asset rows exist.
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
                                            // When more than one asset is flagged "true", the last
                                            // flagged file is kept.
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
                                // A record is built only when the row id exactly equals the
                                // product id.
                                if (all_product_id.equals(productid)) {
                                    String all_product_name = mCursor5.getString(mCursor5.getColumnIndex("all_product_name"));
                                    String all_upsc = mCursor5.getString(mCursor5.getColumnIndex("all_upsc"));
                                    String all_available = mCursor5.getString(mCursor5.getColumnIndex("all_available"));
                                    String all_description = mCursor5.getString(mCursor5.getColumnIndex("all_description"));

                                    if (bool) {
                                        // The unit price fills three argument slots and the
                                        // quantity two, and the last argument is always "true".
                                        wrapper.owner.activity.productList.add(new SerialRecord(productid, productname, defaultImages,
                                                quantity_detail, unitprice, unitprice, unitprice, orderproductid, itemistaxable, upccode,
                                                all_description, quantity_detail, "true"));
                                    }
                                    // The adapter is refreshed for every matching row, including
                                    // rows skipped because of the cart.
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
            // Parse errors are only printed; the dialog stays dismissed and the list keeps what it
            // already holds.
            e.printStackTrace();
        }
    }
}
