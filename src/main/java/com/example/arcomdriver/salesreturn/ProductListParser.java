/*
 * Fills the update screen's productList from an invoice's JSON, skipping products already in the
 * cart, then calls Activity_UpdateSalesReturn.onProductsLoaded. Description, price and default
 * image come from the local database. Unlike ParseOrderProductsRunnable, it reads the invoice
 * fields from the top-level object. It takes the price from the all_product_price column instead
 * of the JSON, and does not notify the adapter itself. Each product opens one DatabaseAccess for
 * its all_product rows and another per row for its Productsassets rows, closing both in finally
 * blocks.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;

import app.database.DatabaseAccess;
import app.model.SerialRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListParser implements Runnable {
    public final String json;
    public final Activity_UpdateSalesReturn.LoadProducts.Callback holder;

    public ProductListParser(Activity_UpdateSalesReturn.LoadProducts.Callback host, String productData) {
        this.holder = host;
        this.json = productData;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        // Emptying first makes each run replace the list; no adapter notification is sent here.
        if (this.holder.load.activity.productList.size() > 0) {
            this.holder.load.activity.productList.clear();
        }

        boolean flag2;
        String pr_id;
        String pr_order;
        String pr_isTaxable;
        String orderItem;
        String qty;
        String prodName;
        String imgUrl;
        String id;
        try {
            // One try covers parsing and the whole loop, so any JSONException prints its trace and
            // skips onProductsLoaded, leaving in productList the products added before the
            // failure.
            JSONObject jsonObject = new JSONObject(json);
            String customerId = jsonObject.getString("customerid");
            System.out.println("customerid--" + customerId);

            // None of these values is kept, but each read throws when its key is missing, which
            // aborts the whole parse before any product is listed.
            jsonObject.getString("invoicedate");
            jsonObject.getString("datefulfilled");
            jsonObject.getString("salesrepid");
            jsonObject.getString("warehouseid");
            jsonObject.getString("paymenttypeid");
            jsonObject.getString("deliverynote");
            jsonObject.getString("shipnote");
            jsonObject.getString("termsconditions");
            jsonObject.getString("memo");
            jsonObject.getString("discountpercentage");
            jsonObject.getString("discountamount");
            jsonObject.getString("freightamount");
            jsonObject.getString("totaltaxbase");
            jsonObject.getString("customeristaxable");
            jsonObject.getString("netterms");

            JSONArray jsonArray = jsonObject.getJSONArray("invoiceproduct");
            flag2 = true;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject productObject = jsonArray.getJSONObject(i);
                // The JSON priceperunit is read and dropped, because the stored product price is
                // used instead. itemistaxable goes into pr_order and upccode into pr_isTaxable.
                // SerialRecord receives them in the same slots that ParseOrderProductsRunnable
                // fills from those keys.
                prodName = productObject.getString("productname");
                qty = productObject.getString("quantity");
                productObject.getString("baseamount");
                productObject.getString("priceperunit");
                pr_id = productObject.getString("productid");
                productObject.getString("orderid");
                orderItem = productObject.getString("id");
                pr_order = productObject.getString("itemistaxable");
                pr_isTaxable = productObject.getString("upccode");

                // A product that is already in the added list is not put into the return list
                if (this.holder.load.activity.cartItems.size() > 0) {
                    int j = 0;
                    flag2 = true;

                    // Substring match on the cart item's productId: a cart id A-100 excludes an
                    // invoice product with id 100, and the scan stops at the first match.
                    while (j < this.holder.load.activity.cartItems.size()) {
                        if (this.holder.load.activity.cartItems.get(j).productId.contains(pr_id)) {
                            flag2 = false;
                            break;
                        }
                        j++;
                    }
                } else {
                    flag2 = true;
                }

                DatabaseAccess db = new DatabaseAccess(this.holder.load.activity);
                db.openDatabase();
                // Resetting imgUrl to "null" for each product stops one product's image from
                // carrying over to the next.
                imgUrl = "null";

                try {
                    // An empty product table means no lookup, so no invoice line is listed without
                    // local product data.
                    if (db.getProductCount() > 0L) {
                        Cursor cursor = db.getRowsByColumn("all_product", "all_product_id", pr_id);
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                id = cursor.getString(cursor.getColumnIndex("all_product_id"));
                                DatabaseAccess db1 = new DatabaseAccess(this.holder.load.activity);
                                db1.openDatabase();

                                try {
                                    Cursor productAssetsCursor =
                                            db1.getRowsByColumn("Productsassets", "Products_assets_productid", id);

                                    // The default asset of the product gives the image
                                    if (productAssetsCursor.moveToFirst()) {
                                        boolean moveNext;
                                        do {
                                            // If several assets are flagged default, the last one
                                            // read wins.
                                            if (productAssetsCursor.getString(
                                                            productAssetsCursor.getColumnIndex("Products_assets_default"))
                                                    .equals("true")) {
                                                imgUrl = productAssetsCursor.getString(
                                                        productAssetsCursor.getColumnIndex("Products_assets_file"));
                                            }

                                            moveNext = productAssetsCursor.moveToNext();
                                        } while (moveNext);
                                    }

                                    int count = productAssetsCursor.getCount();
                                    // No asset rows means no image, shown by the text "null"; the
                                    // count is read before the cursor is closed.
                                    if (count == 0) {
                                        imgUrl = "null";
                                    }
                                    productAssetsCursor.close();
                                } finally {
                                    db1.closeDatabase();
                                }

                                // The query filtered on this id, so the check normally passes;
                                // only description and price are kept from the row, and the other
                                // reads discard their values.
                                if (id.equals(pr_id)) {
                                    cursor.getString(cursor.getColumnIndex("all_product_name"));
                                    cursor.getString(cursor.getColumnIndex("all_upsc")); // Retrieve UPC
                                    String desc = cursor.getString(cursor.getColumnIndex("all_description"));
                                    String factorPrice = cursor.getString(cursor.getColumnIndex("all_product_price"));
                                    cursor.getString(cursor.getColumnIndex("all_available")); // Retrieve availability

                                    if (flag2) {
                                        // Three price slots get the stored price and two get the
                                        // JSON quantity; the JSON id key goes in through
                                        // orderItem.
                                        this.holder.load.activity.productList.add(new SerialRecord(
                                                pr_id,
                                                prodName,
                                                imgUrl,
                                                qty,
                                                factorPrice,
                                                factorPrice,
                                                factorPrice,
                                                orderItem,
                                                pr_order,
                                                pr_isTaxable,
                                                desc,
                                                qty,
                                                "true"
                                        ));
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } finally {
                    // Closed in finally, so each invoice line releases its connection even when an
                    // exception escapes.
                    db.closeDatabase();
                }
            }

            // Reached only after every line parsed, including when the invoiceproduct array is
            // empty; lineCount.id is passed as a string.
            Activity_UpdateSalesReturn.onProductsLoaded(
                    this.holder.load.activity, String.valueOf(this.holder.load.lineCount.id));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
