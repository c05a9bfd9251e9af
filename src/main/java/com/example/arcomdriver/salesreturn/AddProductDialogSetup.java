/*
 * Builds the full-screen product picker for the sales return update screen and fills it from the
 * local database. run() resets the activity's productList and filteredProducts, wires the dialog's
 * select-all checkbox, list, buttons and search box to those lists, then loads the product rows
 * with their default asset file when the user table is not empty. Rows are edited through
 * ProductItemBinder, which keeps each record's quantity in mode, unit price in owner and picked
 * state in dirty. The save button then copies dirty records from productList into the activity's
 * cartItems. All shared state lives on the activity, and run() creates the lists and adapter
 * before any listener that reads them is attached.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import app.adapter.ProductPickerAdapter;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.CartItem;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.AppUtils;

import java.util.ArrayList;

/**
 * Holds only the activity; every list, view and adapter built here is stored on that activity,
 * where ProductItemBinder and the cart code read it.
 */
public final class AddProductDialogSetup implements Runnable {

    public final Activity_UpdateSalesReturn activity;

    public AddProductDialogSetup(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @SuppressLint("Range")
    @Override
    public void run() {
        // Fresh lists on each run, so a reopened picker starts with no quantities and no filter.
        // An empty filteredProducts is what the row binder and select-all take to mean no search
        // results, so they work on productList.
        activity.productList = new ArrayList<>();
        activity.filteredProducts = new ArrayList<>();

        // 1. Create the AlertDialog builder and inflate the layout
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);

        // 2. Use the inflated layout as the dialog's content, not cancelable
        AlertDialog.Builder params = builder;
        // Not cancelable, so back and outside taps do not close it; only the toolbar, clear and
        // save handlers below dismiss it.
        params.setView(view);
        params.setCancelable(false);

        // 3. Build the dialog
        AlertDialog dialog = ScreenUtils.showDialog(builder, false);

        // Stored on the activity so the search listener attached at the end of run() can reach it.
        activity.productSearchView = view.findViewById(R.id.search_product);

        CheckBox AddchkSelected = view.findViewById(R.id.chkAllSelected);

        AddchkSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CompoundButton CB = (CheckBox) view;

                // Acts on the filtered list while a search has results, otherwise on the full
                // list, and touches at most its first 30 rows. For example, with 45 products and
                // no search, checking gives rows 0 to 29 quantity "1" and marks them dirty while
                // rows 30 to 44 stay as they were. Unchecking sets the same rows back to "0" and
                // not dirty, dropping any quantity typed there.
                if (activity.filteredProducts.size() > 0) {
                    if (CB.isChecked()) {
                        for (int j = 0; j < 30 && j < activity.filteredProducts.size(); j++) {
                            activity.filteredProducts.get(j).dirty = true;
                            activity.filteredProducts.get(j).mode = "1";
                            activity.productsAdapter.notifyDataSetChanged();
                        }
                    } else if (!CB.isChecked()) {
                        for (int j = 0; j < 30 && j < activity.filteredProducts.size(); j++) {
                            activity.filteredProducts.get(j).dirty = false;
                            activity.filteredProducts.get(j).mode = "0";
                            activity.productsAdapter.notifyDataSetChanged();
                        }

                    }

                } else if (CB.isChecked()) {
                    for (int j = 0; j < 30 && j < activity.productList.size(); j++) {
                        activity.productList.get(j).dirty = true;
                        activity.productList.get(j).mode = "1";
                        activity.productsAdapter.notifyDataSetChanged();
                    }
                } else if (!CB.isChecked()) {

                    for (int j = 0; j < 30 && j < activity.productList.size(); j++) {
                        activity.productList.get(j).dirty = false;
                        activity.productList.get(j).mode = "0";
                        activity.productsAdapter.notifyDataSetChanged();
                    }

                }
            }
        });


        // Shown in place of the list when a search matches nothing.
        activity.noRecordText = view.findViewById(R.id.txt_no_record2);

        activity.productsRecyclerView = view.findViewById(R.id.ry_productslist);
        // The adapter starts on productList; the search listener later hands it filteredProducts
        // through setItems.
        activity.productsAdapter = new ProductPickerAdapter(activity.productList);

        LinearLayoutManager verticalLayoutManager3 = new LinearLayoutManager(activity);
        activity.productsRecyclerView.setLayoutManager(verticalLayoutManager3);
        WidgetUtils.setDefaultAnimator(activity.productsRecyclerView);
        activity.productsRecyclerView.addItemDecoration(new ItemSpacingDecoration(activity));

        activity.productsRecyclerView.setAdapter(activity.productsAdapter);

        // Row taps go to ProductItemBinder, which attaches the quantity, price, plus, minus and
        // checkbox handlers to the tapped row.
        activity.productsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, activity.productsRecyclerView, new ProductItemBinder(this)));

        // Closes without saving: cartItems is left as it was and only the activity's string flag
        // dialogDismissed is set.
        view.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });

        // Same as the toolbar: picked quantities are discarded and the cart is unchanged.
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });


        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The "already added" message is shown at most once per save
                boolean toastShown = false;
                // Only productList is scanned, and only rows whose dirty flag is set are copied.
                // For those rows, mode holds the quantity text and owner holds the unit price
                // text, as written by the row handlers.
                for (int k = 0; k < activity.productList.size(); k++) {
                    if (activity.productList.get(k).dirty) {
                        String pID = activity.productList.get(k).name;
                        String product_name = activity.productList.get(k).kind;
                        String product_file = activity.productList.get(k).path;
                        String product_qty = activity.productList.get(k).mode;
                        String product_price = activity.productList.get(k).owner;
                        String product_assets = activity.productList.get(k).tag;
                        String product_delivery_status = activity.productList.get(k).source;
                        String product_level = activity.productList.get(k).extraA;
                        String product_tax = activity.productList.get(k).extraB;
                        // parseDouble throws NumberFormatException if owner or mode is not numeric
                        // text, so both must hold numbers for every dirty row.
                        double product_subprice = Double.parseDouble(product_price) * Double.parseDouble(product_qty);

                        boolean productExists = false;
                        // Duplicates are matched on product id. A product already in the cart is
                        // not added again and its cart line is not changed, even if a new quantity
                        // was picked here.
                        if (activity.cartItems.size() > 0) {
                            for (int l = 0; l < activity.cartItems.size(); l++) {
                                if (activity.cartItems.get(l).productId.equals(pID)) {
                                    productExists = true;
                                    break;
                                }
                            }
                        }

                        if (!productExists) {
                            activity.cartItems.add(new CartItem("null", product_name, product_file, product_qty, product_price, pID, product_assets, product_delivery_status, product_level, product_tax));
                        } else if (!toastShown) {
                            Toast.makeText(activity, "Product already added!", Toast.LENGTH_SHORT).show();
                            toastShown = true;

                        }
                        // Refresh and totals run for every dirty row, whether it was added or
                        // skipped as a duplicate.
                        activity.cartAdapter.notifyDataSetChanged();
                        activity.updateTotals();
                    }

                }

                // Dismissed even when some rows were duplicates, so the picker never stays open
                // after save.
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });

        // getWritableDatabase is called first, then the readable handle runs the queries.
        // db.close() in the finally block releases it even when a query throws.
        DatabaseHelper db = new DatabaseHelper(activity);
        db.getWritableDatabase();
        SQLiteDatabase db_rdb = db.getReadableDatabase();

        try {
            Cursor c;
            // Products load only when the user table has at least one row; with zero users the
            // picker opens with an empty list.
            SQLiteStatement statement = db_rdb.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();
            if (count > 0) {

                // Sorted by name, so productList positions follow alphabetical order, and the row
                // binder indexes records by these positions.
                c = db_rdb.rawQuery("select * from all_product ORDER BY all_product_name ASC ;", null);

                String product_name;
                // product_file is declared outside the row loop and reset to "null" for each
                // product, so a product without a default asset gets no file.
                String product_file = "null";
                // Every loaded product starts at quantity "0", so a product reaches the cart only
                // after a row handler or select-all changes it.
                String product_qty = "0";
                String product_price;
                String product_id;
                String product_upsc;
                String product_description;
                String product_tax;
                String product_available;

                if (c != null) {
                    if (c.moveToFirst()) {
                        do {
                            product_file = "null";
                            product_name = c.getString(c.getColumnIndex("all_product_name"));
                            product_id = c.getString(c.getColumnIndex("all_product_id"));
                            product_price = c.getString(c.getColumnIndex("all_product_price"));
                            product_tax = c.getString(c.getColumnIndex("all_istax"));
                            product_upsc = c.getString(c.getColumnIndex("all_upsc"));
                            product_description = c.getString(c.getColumnIndex("all_description"));
                            product_available = c.getString(c.getColumnIndex("all_available"));
                            String product_subprice = "0";

                            // A separate DatabaseAccess connection is opened for each product row
                            // and closed in finally, even when the asset lookup throws.
                            DatabaseAccess db2 = new DatabaseAccess(activity);
                            db2.openDatabase();
                            try {
                                // Use the product's default asset file, if it has any assets
                                Cursor cc2 = db2.getRowsWhere("Productsassets", "Products_assets_productid", product_id);
                                // If several assets are flagged default, the last one the cursor
                                // returns wins, because the loop keeps overwriting product_file.
                                if (cc2.moveToFirst()) {
                                    do {

                                        String strE = cc2.getString(cc2.getColumnIndex("Products_assets_default"));
                                        if (strE.equals("true")) {

                                            product_file = cc2.getString(cc2.getColumnIndex("Products_assets_file"));

                                        }


                                    } while (cc2.moveToNext());
                                }
                                // With no asset rows the file stays the string "null", not a Java
                                // null.
                                if (cc2.getCount() == 0) {
                                    product_file = "null";
                                }
                                cc2.close();
                            }finally {
                                db2.closeDatabase();
                            }

                            // Each record gets quantity "0" and subprice "0", with the stored
                            // price passed in twice.
                            activity.productList.add(new SerialRecord(product_id, product_name, product_file, product_qty, product_subprice, product_price,product_price, "", product_tax,product_upsc, product_description,product_available, "true"));

                            activity.productsAdapter.notifyDataSetChanged();

                        } while (c.moveToNext());
                    }
                }

            }
        } finally {
            db.close();
        }


        SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(activity);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                String query = newText.toString();

                // Each change rebuilds filteredProducts from the full productList, so filters do
                // not stack; the adapter then shows the new list.
                activity.filteredProducts = Activity_UpdateSalesReturn.filterProducts(activity, activity.productList, query);

                activity.productsAdapter.setItems(activity.filteredProducts);


                // An empty result hides the list and shows the no-record text. filteredProducts is
                // then empty, so the row binder and select-all work on productList while the list
                // is hidden.
                if (activity.filteredProducts.size() > 0) {
                    activity.productsRecyclerView.setVisibility(View.VISIBLE);
                    activity.noRecordText.setVisibility(View.GONE);
                } else {
                    activity.productsRecyclerView.setVisibility(View.GONE);
                    activity.noRecordText.setVisibility(View.VISIBLE);
                }
                return true;
            }
        };

        activity.productSearchView.setOnQueryTextListener(searchListener);

    }
}
