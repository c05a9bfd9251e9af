/*
 * Shows a non-cancelable prompt that, on submit, copies the current customer's guide products from
 * the local database into the activity's cart. For each guide row it looks up the product's
 * default asset image. It then either updates the quantity of a cart item with the same product id
 * or appends a new EditableLineItem. After each change it refreshes the adapter and totals. Close
 * and cancel dismiss without changes; submit opens and closes its own database connections inside
 * the click, then dismisses the prompt.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.database.DatabaseAccess;
import app.model.EditableLineItem;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class GuideProductsDialog implements Runnable {
    public final Activity_CreateOrder activity;
    public GuideProductsDialog(Activity_CreateOrder a) { this.activity = a; }

    @SuppressLint("Range")
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.activity_customerguidealert, null);
        AlertDialog.Builder params = builder;
        params.setView(dialogView);
        params.setCancelable(false);
        final AlertDialog alert = ScreenUtils.showDialog(builder, false);

        AppCompatImageView close_img  = dialogView.findViewById(R.id.close_img);
        AppCompatButton    btn_Submit = dialogView.findViewById(R.id.btn_submit);
        AppCompatButton    btn_Cancel = dialogView.findViewById(R.id.btn_cancel);

        close_img.setOnClickListener(new CloseDialogListener(alert));
        btn_Cancel.setOnClickListener(new CancelDialogListener(alert));
        btn_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseAccess db = new DatabaseAccess(activity);
                db.open();
                try {
                    // With a zero guide count nothing happens and no toast is shown. "No Products
                    // Found!" appears only when the count is positive but this customer has no
                    // rows.
                    if (db.getCustomerGuideCount() > 0L) {
                        Cursor cursor = db.getCustomerGuide(activity.customerId);
                        if (cursor != null && cursor.moveToFirst()) {
                            // The literal text "null" marks a product with no default image, and
                            // it is reset for every row.
                            String image = "null";
                            do {
                                image = "null";
                                String productName = cursor.getString(cursor.getColumnIndex("all_product_name"));
                                String productId = cursor.getString(cursor.getColumnIndex("productid"));
                                // Quantity is stored as text that may hold a fraction; it is
                                // parsed as a double and truncated, so "2.75" becomes 2.
                                // Non-numeric text throws out of the click.
                                int quantity = (int) Double.parseDouble(cursor.getString(cursor.getColumnIndex("quantity")));
                                String price = cursor.getString(cursor.getColumnIndex("all_product_price"));
                                String isTax = cursor.getString(cursor.getColumnIndex("all_istax"));
                                String upsc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                                String description = cursor.getString(cursor.getColumnIndex("all_description"));
                                cursor.getString(cursor.getColumnIndex("isactive"));
                                // A separate connection is opened and closed for each guide row's
                                // asset lookup.
                                DatabaseAccess assetsDb = new DatabaseAccess(activity);
                                assetsDb.open();
                                try {
                                    Cursor assets = assetsDb.getRows("Productsassets", "Products_assets_productid", productId);
                                    if (assets.moveToFirst()) {
                                        do {
                                            // The default flag is compared as the text "true". If
                                            // several assets match, the last one the cursor
                                            // returns wins.
                                            if (assets.getString(assets.getColumnIndex("Products_assets_default")).equals("true")) {
                                                image = assets.getString(assets.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (assets.moveToNext());
                                    }
                                    if (assets.getCount() == 0) {
                                        image = "null";
                                    }
                                    assets.close();
                                } finally {
                                    assetsDb.close();
                                }
                                // price must be numeric text or parsing throws; for example, price
                                // "4.50" with quantity 2 gives 9.0.
                                double total = Double.parseDouble(price) * Double.parseDouble(String.valueOf(quantity));
                                // an item already in the order only gets its quantity updated
                                boolean found = false;
                                for (int i = 0; i < activity.cartItems.size(); i++) {
                                    if (activity.cartItems.get(i).id.equals(productId)) {
                                        // The guide quantity replaces the cart quantity rather
                                        // than adding to it, so a cart quantity of 5 and a guide
                                        // quantity of 2 leaves 2. The loop stops at the first item
                                        // with that id.
                                        activity.cartItems.get(i).quantity = String.valueOf(quantity);
                                        activity.cartAdapter.notifyDataSetChanged();
                                        activity.calculateTotals();
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    ArrayList<EditableLineItem> items = activity.cartItems;
                                    String qty = String.valueOf(quantity);
                                    String.valueOf(total);
                                    items.add(new EditableLineItem(productId, productName, image, qty, price, "", isTax, upsc,
                                            description, "false", "0", ""));
                                    // The adapter and totals are refreshed after each row, not
                                    // once at the end.
                                    activity.cartAdapter.notifyDataSetChanged();
                                    activity.calculateTotals();
                                }
                            } while (cursor.moveToNext());
                        } else {
                            Toast.makeText(activity, "No Products Found!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } finally {
                    db.close();
                }
                // The dismiss is reached only if the loop finishes without throwing. On an
                // exception, the finally above still closes the database, but the prompt stays
                // open.
                alert.dismiss();
            }
        });
    }
}
