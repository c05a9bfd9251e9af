/*
 * Shows a confirm dialog that, on submit, copies the current customer's saved products from the
 * local database into the invoice's line items. For each product row it looks up the default image
 * through a second database handle. It then either overwrites the quantity of a line in
 * invoice.itemList with the same product id or appends a new EditableLineItem, refreshing the
 * adapter and totals after each row. Close and cancel only dismiss the dialog, while submit
 * dismisses it after the database is closed.
 */
package com.example.arcomdriver.invoice;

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

public final class AddProductDialog implements Runnable {
    /**
     * Source of the customer id, the line item list, its adapter and calculateTotals; every change
     * made by submit goes straight into this activity.
     */
    public final Activity_CreateInvoice invoice;

    public AddProductDialog(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(invoice);
        LayoutInflater li = invoice.getLayoutInflater();
        View ProductView = li.inflate(R.layout.activity_customerguidealert, null);

        dialogBuilder.setView(ProductView);
        // Back presses and outside taps don't close the dialog; only the close icon, the cancel
        // button or a finished submit do.
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = ScreenUtils.showDialog(dialogBuilder, false);

        AppCompatImageView close_img = ProductView.findViewById(R.id.close_img);
        AppCompatButton btn_submit = ProductView.findViewById(R.id.btn_submit);
        AppCompatButton btn_cancel = ProductView.findViewById(R.id.btn_cancel);

        close_img.setOnClickListener(new CloseDialogListener(dialog));
        btn_cancel.setOnClickListener(new CancelDialogListener(dialog));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DatabaseAccess db = new DatabaseAccess(invoice);
                db.openDatabase();
                try {
                    // When the product table is empty nothing is loaded and no message is shown,
                    // but the dialog is still dismissed below.
                    if (db.getProductCount() > 0) {
                        Cursor cursor = db.getCustomerProducts(invoice.customerId);
                        // A null or empty customer cursor shows the toast in the else branch
                        // instead of adding lines.
                        if (cursor != null && cursor.moveToFirst()) {
                            String Prdsloc = "null";
                            do {
                                // Reset for each product so an image found for the previous row is
                                // never carried onto a product without a default asset.
                                Prdsloc = "null";

                                String prodname = cursor.getString(cursor.getColumnIndex("all_product_name"));

                                @SuppressLint("Range")
                                String prodrowid = cursor.getString(cursor.getColumnIndex("productid"));

                                // Quantity is stored as text and may have a fraction; the cast
                                // truncates toward zero, so "2.7" becomes 2 and "0.5" becomes 0.
                                @SuppressLint("Range")
                                int prodqty = (int) Double.parseDouble(cursor.getString(cursor.getColumnIndex("quantity")));

                                @SuppressLint("Range")
                                String prodprice = cursor.getString(cursor.getColumnIndex("all_product_price"));

                                @SuppressLint("Range")
                                String prodtax = cursor.getString(cursor.getColumnIndex("all_istax"));

                                @SuppressLint("Range")
                                String produpsc = cursor.getString(cursor.getColumnIndex("all_upsc"));

                                @SuppressLint("Range")
                                String proddescription = cursor.getString(cursor.getColumnIndex("all_description"));

                                @SuppressLint("Range")
                                String prodactive = cursor.getString(cursor.getColumnIndex("isactive"));

                                // Look up the default image of the product
                                DatabaseAccess db_db_Assets = new DatabaseAccess(invoice);
                                // A separate handle is opened and closed for each product row
                                // while the outer handle stays open.
                                db_db_Assets.openDatabase();
                                try {
                                    Cursor assetCursor = db_db_Assets.getRecords("Productsassets", "Products_assets_productid",
                                            prodrowid);
                                    if (assetCursor.moveToFirst()) {
                                        do {
                                            String assets_default = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default"));
                                            // If several assets are flagged "true", the last one
                                            // the cursor returns wins.
                                            if (assets_default.equals("true")) {
                                                Prdsloc = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                            }
                                        } while (assetCursor.moveToNext());
                                    }
                                    // With no asset rows the location stays the text "null", the
                                    // same value used when no asset is flagged default.
                                    if (assetCursor.getCount() == 0) {
                                        Prdsloc = "null";
                                    }
                                } finally {
                                    db_db_Assets.closeDatabase();
                                }

                                // Example: price "4.50" and quantity "3.0" give 3, then 4.50 * 3 =
                                // 13.5. A price that isn't a number throws here; the finally still
                                // closes the database, but the loop stops and the dismiss below is
                                // skipped.
                                double dbprodprice = Double.parseDouble(prodprice);
                                double dbprodqty = Double.parseDouble(String.valueOf(prodqty));
                                double totdbprodprice = dbprodprice * dbprodqty;

                                boolean isInList = false;
                                int position = 0;
                                // Linear search; only the first line with a matching productId is
                                // used.
                                for (int i = 0; i < invoice.itemList.size(); i++) {
                                    if (invoice.itemList.get(i).productId.equals(prodrowid)) {
                                        position = i;
                                        isInList = true;
                                        break;
                                    }
                                }

                                if (isInList) {
                                    // Product already exists, update the quantity
                                    invoice.itemList.get(position).quantity = String.valueOf(prodqty);
                                    invoice.itemAdapter.notifyDataSetChanged();
                                    invoice.calculateTotals();
                                } else {
                                    // Product doesn't exist, add it to the list
                                    String prodquantity = String.valueOf(prodqty);
                                    String prodTotalprice = String.valueOf(totdbprodprice);
                                    // New lines take the stored price and tax flag as text; the
                                    // remaining constructor arguments are fixed literals.
                                    invoice.itemList.add(new EditableLineItem("null", prodname, Prdsloc, prodquantity, prodprice,
                                            prodrowid, prodtax, produpsc, proddescription, "false", "0", ""));
                                    invoice.itemAdapter.notifyDataSetChanged();
                                    invoice.calculateTotals();
                                }

                            } while (cursor.moveToNext());
                        } else {
                            Toast.makeText(invoice, "No Products Found!", Toast.LENGTH_SHORT).show();
                        }

                    }
                } finally {
                    db.closeDatabase();
                }

                // Reached only after the database is closed, whether or not any products were
                // found.
                dialog.dismiss();

            }
        });

    }
}
