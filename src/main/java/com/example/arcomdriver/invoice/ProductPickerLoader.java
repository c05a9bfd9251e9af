/*
 * Builds and shows the full-screen, non-cancelable product picker dialog for the invoice screen,
 * then fills it from the local database. The run method resets the screen's product and filtered
 * lists and binds the dialog's views to fields on the screen. It then wires the select-all
 * checkbox, row taps, and the toolbar, clear and save buttons to listeners that receive this
 * loader. Those listeners reach the screen and its lists through the loader's invoice or activity
 * field. The search listener is attached last, after the product list has been loaded.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.adapter.ProductPickerAdapter;
import app.database.DatabaseAccess;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.util.ArrayList;

public final class ProductPickerLoader implements Runnable {
    public final Activity_CreateInvoice invoice;
    /** The same screen, under the name the row listeners read it. */
    public final Activity_CreateInvoice activity;

    public ProductPickerLoader(Activity_CreateInvoice activity) {
        this.invoice = activity;
        this.activity = activity;
    }

    @Override
    @SuppressLint("Range")
    public void run() {
        Activity_CreateInvoice invoice = this.invoice;
        // Fresh lists are made on every run, so reopening the picker drops the previous load and
        // any ticked rows. The aliases below must be reassigned after this, or they would keep
        // pointing at the old lists.
        invoice.productList = new ArrayList<>();
        invoice.filteredProductList = new ArrayList<>();
        // The row listeners and dialogs read the same two lists under their own names.
        invoice.items = invoice.productList;
        invoice.listProducts = invoice.productList;
        invoice.selectedItems = invoice.filteredProductList;
        invoice.filteredItems = invoice.filteredProductList;
        invoice.searchProducts = invoice.filteredProductList;

        // Uses a full-screen theme; setCancelable(false) below means the back key and outside taps
        // do not dismiss the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(invoice, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View dialogView = invoice.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);
        AlertDialog.Builder params = builder;
        params.setView(dialogView);
        params.setCancelable(false);
        AlertDialog alertDialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        invoice.productSearchView = (SearchView) dialogView.findViewById(R.id.search_product);

        CheckBox chkallproduct;

        chkallproduct = dialogView.findViewById(R.id.chkAllSelected);

        chkallproduct.setOnClickListener(new SelectAllCheckListener(this));

        invoice.noRecordTextView = (AppCompatTextView) dialogView.findViewById(R.id.txt_no_record2);
        invoice.productRecyclerView = (RecyclerView) dialogView.findViewById(R.id.ry_productslist);
        // The adapter starts with the full product list; the search listener later swaps in
        // filtered lists through setItems.
        invoice.productAdapter = new ProductPickerAdapter(invoice.productList);
        invoice.productRecyclerView.setLayoutManager(new LinearLayoutManager(invoice));
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(invoice.productRecyclerView);
        invoice.productRecyclerView.addItemDecoration(new ItemSpacingDecoration(invoice));
        invoice.productRecyclerView.setAdapter(invoice.productAdapter);

        // Row taps go through ItemRowBinder, which is built with this loader so it can reach the
        // screen's lists.
        invoice.productRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(invoice, invoice.productRecyclerView, new ItemRowBinder(this)));

        dialogView.findViewById(R.id.toolbar).setOnClickListener(new DialogDismissListener(this, alertDialog));
        dialogView.findViewById(R.id.btn_clear).setOnClickListener(new DialogDismissAckListener(this, alertDialog));
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new SaveProductClickListener(this, alertDialog));

        // This helper stays open for the whole load and is closed in finally, even if a query
        // throws. Each product row also opens and closes two helpers of its own.
        DatabaseAccess databaseHelper = new DatabaseAccess(invoice);
        databaseHelper.open();

        try {
            // With a zero record count nothing is queried, and the list stays empty.
            if (databaseHelper.getRecordCount() > 0) {
                Activity_CreateInvoice activity = invoice;
                String queryFilter = activity.productQueryFilter;
                // Products are selected by the screen's warehouseId, the shared productQueryScope
                // and the screen's productQueryFilter.
                Cursor productCursor = databaseHelper.getProducts(activity.warehouseId, Activity_OrdersHistory.productQueryScope, queryFilter);
                if (productCursor != null && productCursor.moveToFirst()) {
                    // The image is reset for each product, so no default asset means no image
                    String OnHand = "";
                    String ProductImage = "null";
                    // The cursor is already on its first row, so the loop reads first and advances
                    // at the bottom, stopping when moveToNext returns false.
                    while (true) {
                        ProductImage = "null";
                        String ProductName2 = productCursor.getString(productCursor.getColumnIndex("all_product_name"));
                        String ProductId2 = productCursor.getString(productCursor.getColumnIndex("all_product_id"));
                        String ProductPrice2 = productCursor.getString(productCursor.getColumnIndex("all_product_price"));
                        String Istaxable2 = productCursor.getString(productCursor.getColumnIndex("all_istax"));
                        String ProductBarcode2 = productCursor.getString(productCursor.getColumnIndex("all_upsc"));
                        String ProductDesc2 = productCursor.getString(productCursor.getColumnIndex("all_description"));
                        String Productstutus = productCursor.getString(productCursor.getColumnIndex("all_product_status"));
                        // "null" shows as N/A; an empty text would not parse as a number.
                        OnHand = "null";
                        DatabaseAccess databaseHelper3 = new DatabaseAccess(invoice);
                        databaseHelper3.open();
                        try {
                            // If several stock rows match, the last row's wh_onhand is kept; if
                            // none match, OnHand stays "null".
                            Cursor cursor = databaseHelper3.getWarehouseStock(ProductId2, invoice.warehouseId);
                            if (cursor.moveToFirst()) {
                                do {
                                    OnHand = cursor.getString(cursor.getColumnIndex("wh_onhand"));
                                } while (cursor.moveToNext());
                            }
                        } finally {
                            databaseHelper3.close();
                        }

                        DatabaseAccess databaseHelper4 = new DatabaseAccess(invoice);
                        databaseHelper4.open();
                        try {
                            Cursor assetCursor = databaseHelper4.getRowsByColumn("Productsassets", "Products_assets_productid", ProductId2);
                            if (assetCursor.moveToFirst()) {
                                do {
                                    String Default = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default"));
                                    // If several assets are flagged default, the last one wins. If
                                    // none are flagged but assets exist, the image stays "null".
                                    if (Default.equals("true")) {
                                        ProductImage = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                    }
                                } while (assetCursor.moveToNext());
                            }

                            // Also resets the image when the product has no asset rows at all.
                            if (assetCursor.getCount() == 0) {
                                ProductImage = "null";
                            }
                        } finally {
                            databaseHelper4.close();
                        }
                        // Stock and assets are looked up for every row, but only products whose
                        // status is exactly "Active" are listed. The adapter is notified after
                        // each add.
                        if (Productstutus.equals("Active")) {
                            // The catalog price is passed twice, and OnHand comes from the stock
                            // lookup above; the save listener later reads these values back from
                            // the record's fields.
                            invoice.productList.add(new SerialRecord(ProductId2, ProductName2, ProductImage, "0", "0", ProductPrice2, ProductPrice2, "", Istaxable2, ProductBarcode2, ProductDesc2, OnHand, "true"));
                            invoice.productAdapter.notifyDataSetChanged();
                        }
                        if (!productCursor.moveToNext()) {
                            break;
                        }
                    }
                }
            }
        } finally {
            databaseHelper.close();
        }
        // From here on, each change to the query filters the productList loaded above.
        invoice.productSearchView.setOnQueryTextListener(new SearchQueryListener(this));
    }
}
