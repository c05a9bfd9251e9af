/*
 * Shows a non-cancelable dialog on the update-order screen; on submit it copies the customer's
 * guide products from the local database into the order's cart. The close image and the cancel
 * button only dismiss the dialog. The submit handler opens one DatabaseAccess for the guide query
 * and a second one per product to look up its default image. It then either overwrites the
 * quantity of a line already in cartItems or appends a new EditableLineItem, and recalculates
 * totals after each product. The dialog is dismissed once the import finishes.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.database.DatabaseAccess;
import app.model.EditableLineItem;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class CustomerGuideAlertRunnable implements Runnable {
    public final Activity_UpdateOrder orderActivity;

    public CustomerGuideAlertRunnable(Activity_UpdateOrder order) {
        this.orderActivity = order;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        Activity_UpdateOrder order = this.orderActivity;
        AlertDialog.Builder builder = new AlertDialog.Builder(order);
        View view = order.getLayoutInflater().inflate(R.layout.activity_customerguidealert, null);
        AlertDialog.Builder params = builder;
        params.setView(view);
        params.setCancelable(false);
        // With setCancelable(false), back presses and outside taps do nothing, so the three
        // buttons wired below are the only ways to close the dialog.
        AlertDialog create = androidx.activity.ScreenUtils.showDialog(builder, false);

        View closeImage = (AppCompatImageView) view.findViewById(R.id.close_img);
        View submitButton = (AppCompatButton) view.findViewById(R.id.btn_submit);
        View cancelButton = (AppCompatButton) view.findViewById(R.id.btn_cancel);
        
        closeImage.setOnClickListener(new CloseAlertClickListener(create));
        cancelButton.setOnClickListener(new CancelAlertClickListener(create));
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                CustomerGuideAlertRunnable runnable = CustomerGuideAlertRunnable.this;
                Activity_UpdateOrder activity = runnable.orderActivity;
                Activity_UpdateOrder updateOrder = runnable.orderActivity;
                DatabaseAccess dbHelper = new DatabaseAccess(activity);
                dbHelper.openDatabase();
                try {
                    // When the table is empty nothing is imported and no message is shown; the
                    // dialog still closes.
                    if (dbHelper.getRowCount() > 0) {
                        Cursor cursor = dbHelper.getCustomerGuideProducts(updateOrder.customerId);
                        if (cursor != null && cursor.moveToFirst()) {
                            // Starts as the text "null" and is reset for each row, so a product
                            // without a default asset gets no file.
                            String file = "null";
                            do {
                                file = "null";
                                String productName = cursor.getString(cursor.getColumnIndex("all_product_name"));
                                String productId = cursor.getString(cursor.getColumnIndex("productid"));
                                // The quantity column is text that may hold a decimal, so it is
                                // parsed as a double and truncated toward zero: "2.9" becomes 2
                                // and "0.5" becomes 0.
                                int quantity = (int) Double.parseDouble(cursor.getString(cursor.getColumnIndex("quantity")));
                                String price = cursor.getString(cursor.getColumnIndex("all_product_price"));
                                String isTax = cursor.getString(cursor.getColumnIndex("all_istax"));
                                String upsc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                                String description = cursor.getString(cursor.getColumnIndex("all_description"));
                                cursor.getString(cursor.getColumnIndex("isactive"));
                                
                                // A separate handle is opened for each product's asset lookup and
                                // closed before the next product, whether the lookup returns or
                                // throws.
                                DatabaseAccess assetHelper = new DatabaseAccess(updateOrder);
                                assetHelper.openDatabase();
                                int assetCount;
                                try {
                                    Cursor assetCursor = assetHelper.getRowsByColumn("Productsassets", "Products_assets_productid", productId);
                                    if (assetCursor.moveToFirst()) {
                                        do {
                                            // Every asset row flagged "true" overwrites file, so
                                            // when several rows are flagged the last one in cursor
                                            // order wins; rows with other values leave it
                                            // unchanged.
                                            if (assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                                file = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (assetCursor.moveToNext());
                                    }
                                    assetCount = assetCursor.getCount();
                                    assetCursor.close();
                                } catch (Throwable e) {
                                    assetHelper.closeDatabase();
                                    throw e;
                                }

                                // A product with no asset rows keeps the text "null" as its image
                                // file.
                                if (assetCount == 0) file = "null";
                                assetHelper.closeDatabase();

                                double total = Double.parseDouble(price) * Double.parseDouble(String.valueOf(quantity));
                                boolean exists = false;
                                // A product already on the order gets its quantity overwritten,
                                // not added to, and totals are then recalculated.
                                for (int i = 0; i < updateOrder.cartItems.size(); i++) {
                                    // Ids are compared with equals, so the match is exact and
                                    // case-sensitive, and only the first matching line is updated.
                                    if (updateOrder.cartItems.get(i).id.equals(productId)) {
                                        updateOrder.cartItems.get(i).quantity = String.valueOf(quantity);
                                        updateOrder.cartAdapter.notifyDataSetChanged();
                                        // updateTotals runs once per product, so importing ten
                                        // products recomputes the totals ten times.
                                        updateOrder.updateTotals();
                                        exists = true;
                                        break;
                                    }
                                }
                                
                                if (!exists) {
                                    ArrayList<EditableLineItem> items = updateOrder.cartItems;
                                    String qtyText = String.valueOf(quantity);
                                    String.valueOf(total);
                                    // A new line takes the image file found above, the truncated
                                    // quantity as text and the price string exactly as read from
                                    // the database.
                                    items.add(new EditableLineItem(productId, productName, file, qtyText, price, "", isTax, upsc, description, "false", "0", ""));
                                    updateOrder.cartAdapter.notifyDataSetChanged();
                                    updateOrder.updateTotals();
                                }
                            } while (cursor.moveToNext());
                        } else {
                            // Shown when the guide query returns no cursor or no rows for this
                            // customer.
                            Toast.makeText(updateOrder, "No Products Found!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } finally {
                    dbHelper.closeDatabase();
                }
                // The dialog closes after the finally block has released the main database handle.
                create.dismiss();
            }
        });
    }
}
