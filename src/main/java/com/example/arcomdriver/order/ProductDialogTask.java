/*
 * Builds and shows the full-screen product picker for the create-order screen, then fills it from
 * the local database. It resets the activity's product lists and inflates the dialog. It wires the
 * select-all box, the list with its row binder, and the toolbar, clear and save buttons, then
 * loads the products for the current warehouse, tracking setting and product filter. For each
 * product it looks up the stock on hand and a default image in separate database sessions, and
 * adds only products whose status is "Active" to allProducts. The search listener is attached
 * last, after the loading loop.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;

import app.adapter.ProductPickerAdapter;
import app.database.DatabaseAccess;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

public final class ProductDialogTask implements Runnable {
    public final Activity_CreateOrder outer;

    public ProductDialogTask(Activity_CreateOrder activity_CreateOrder) {
        this.outer = activity_CreateOrder;
    }

    @Override
    @SuppressLint(value = {"Range"})
    public final void run() {
        System.out.println("B--------");
        // New lists on every run, so earlier choices and search results are dropped; an empty
        // filteredProducts makes ProductRowBinder bind rows against allProducts.
        this.outer.allProducts = new ArrayList<>();
        this.outer.filteredProducts = new ArrayList<>();
        // The full-screen, title-less system theme makes the picker cover the order screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.outer, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View dialogView = this.outer.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);
        AlertDialog.Builder params = builder;
        params.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it; the toolbar, clear and
        // save handlers dismiss it.
        params.setCancelable(false);
        AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        // These views are stored on the activity because the search listener, select-all handler
        // and row binder reach them through it.
        this.outer.productSearchView = dialogView.findViewById(R.id.search_product);
        this.outer.selectAllLayout = dialogView.findViewById(R.id.selectAll_rl);
        ((CheckBox)dialogView.findViewById(R.id.chkAllSelected)).setOnClickListener(new SelectAllListener(this));
        this.outer.noRecordView = dialogView.findViewById(R.id.txt_no_record2);
        this.outer.productRecyclerView = dialogView.findViewById(R.id.ry_productslist);
        // The adapter starts on allProducts; the search listener later swaps its items for the
        // filtered list.
        this.outer.productAdapter = new ProductPickerAdapter(this.outer.allProducts);
        this.outer.productRecyclerView.setLayoutManager(new LinearLayoutManager(this.outer));
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.outer.productRecyclerView);
        this.outer.productRecyclerView.addItemDecoration(new ItemSpacingDecoration(this.outer));
        this.outer.productRecyclerView.setAdapter(this.outer.productAdapter);
        // Row taps go to ProductRowBinder, which attaches the quantity, price, button and checkbox
        // handlers for the tapped row.
        this.outer.productRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.outer, this.outer.productRecyclerView, new ProductRowBinder(this)));
        // All three buttons share the dialog so that each can dismiss it.
        dialogView.findViewById(R.id.toolbar).setOnClickListener(new ToolbarClickListener(this, dialog));
        dialogView.findViewById(R.id.btn_clear).setOnClickListener(new ClearClickListener(this, dialog));
        dialogView.findViewById(R.id.btn_save).setOnClickListener(new SaveClickListener(this, dialog));
        // This session stays open for the whole product loop and is closed in the finally block,
        // even if a lookup throws.
        DatabaseAccess dbHelper = new DatabaseAccess(this.outer);
        dbHelper.openDatabase();
        try {
            // When getRecordCount reports zero, nothing is loaded; the dialog stays empty but
            // still gets its search listener.
            if(dbHelper.getRecordCount() > 0L) {
                PrintStream warehouseOut = System.out;
                StringBuilder warehouseBuilder = new StringBuilder();
                warehouseBuilder.append("str_warehouseID----");
                warehouseBuilder.append(this.outer.warehouseId);
                warehouseOut.println(warehouseBuilder.toString());
                PrintStream trackingOut = System.out;
                StringBuilder trackingBuilder = new StringBuilder();
                trackingBuilder.append("wh_show_tracking----");
                trackingBuilder.append(Activity_OrdersHistory.warehouseTracking);
                trackingOut.println(trackingBuilder.toString());
                // The cursor may be null or empty, and either case leaves allProducts empty.
                Cursor productCursor = dbHelper.getWarehouseProducts(this.outer.warehouseId, Activity_OrdersHistory.warehouseTracking, this.outer.productFilter);
                if(productCursor != null && productCursor.moveToFirst()) {
                    // onHand and imagePath are declared outside the loop and reset for each
                    // product, so a product with no stock row shows "0".
                    String onHand = "0";
                    String imagePath = "null";
                    do {
                        onHand = "0";
                        imagePath = "null";
                        // Columns are looked up by name for each row; a missing column makes
                        // getColumnIndex return -1 and the read fails.
                        String productName = productCursor.getString(productCursor.getColumnIndex("all_product_name"));
                        String productId = productCursor.getString(productCursor.getColumnIndex("all_product_id"));
                        String price = productCursor.getString(productCursor.getColumnIndex("all_product_price"));
                        String isTax = productCursor.getString(productCursor.getColumnIndex("all_istax"));
                        String upsc = productCursor.getString(productCursor.getColumnIndex("all_upsc"));
                        String description = productCursor.getString(productCursor.getColumnIndex("all_description"));
                        String status = productCursor.getString(productCursor.getColumnIndex("all_product_status"));
                        // Stock is read in its own session, which the finally block closes whether
                        // or not the query succeeds.
                        DatabaseAccess stockHelper = new DatabaseAccess(this.outer);
                        stockHelper.openDatabase();
                        try {
                            Cursor stockCursor = stockHelper.getWarehouseStock(productId, this.outer.warehouseId);
                            if(stockCursor.moveToFirst()) {
                                do {
                                    // If several stock rows match, the last one's wh_onhand is
                                    // kept.
                                    onHand = stockCursor.getString(stockCursor.getColumnIndex("wh_onhand"));
                                }
                                while(stockCursor.moveToNext());
                            }
                        }
                        finally {
                            stockHelper.closeDatabase();
                        }

                        // The image lookup uses a third session; the last asset row whose default
                        // flag is "true" supplies the path.
                        DatabaseAccess assetHelper = new DatabaseAccess(this.outer);
                        assetHelper.openDatabase();
                        int count;
                        try {
                            Cursor assetCursor = assetHelper.getRowsWhere("Productsassets", "Products_assets_productid", productId);
                            if(assetCursor.moveToFirst()) {
                                do {
                                    if(assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default")).equals("true")) {
                                        imagePath = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                    }
                                }
                                while(assetCursor.moveToNext());
                            }

                            count = assetCursor.getCount();
                        }
                        catch(Throwable throwable) {
                            assetHelper.closeDatabase();
                            throw throwable;
                        }

                        // A product without asset rows keeps "null" as its image path.
                        if(count == 0) {
                            imagePath = "null";
                        }

                        assetHelper.closeDatabase();
                        // Only products with status exactly "Active" are listed, and the adapter
                        // is notified after each one is added.
                        if (status.equals("Active")) {
                            // Each record carries the product id, name and image path, two "0"
                            // values, the catalogue price passed twice, an empty string, the tax
                            // flag, upsc code, description, stock on hand and "true".
                            this.outer.allProducts.add(new SerialRecord(productId, productName, imagePath, "0", "0", price, price, "", isTax, upsc, description, onHand, "true"));
                            this.outer.productAdapter.notifyDataSetChanged();
                        }
                    }
                    while(productCursor.moveToNext());
                }
            }
        }
        finally {
            dbHelper.closeDatabase();
        }

        // Attached after loading, so queries filter the fully loaded allProducts.
        ProductSearchListener productSearchListener = new ProductSearchListener(this);
        this.outer.productSearchView.setOnQueryTextListener(productSearchListener);
    }
}
