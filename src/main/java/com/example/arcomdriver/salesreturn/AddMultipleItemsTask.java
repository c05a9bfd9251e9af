/*
 * Builds and shows a full-screen, non-cancelable product picker dialog for the sales return
 * screen, storing its views, adapter and product lists on the activity so the listeners can reach
 * them after run returns. run resets both product lists, wires the select-all checkbox, row taps
 * and the close, clear and save buttons, then fills productList from the local database and
 * finally attaches the search listener. A row is picked by setting its dirty flag and mode, and
 * save copies picked rows that are not already in activity.cartItems into the cart and recomputes
 * totals. Each closing path sets activity.dialogDismissed to "true".
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductPickerAdapter;
import app.database.DatabaseHelper;
import app.database.DatabaseAccess;
import app.model.CartItem;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class AddMultipleItemsTask implements Runnable {
    /**
     * Activity whose fields this task overwrites and reads; the dialog's listeners keep using it
     * long after run has finished.
     */
    public final Activity_CreateSalesReturn activity;

    public AddMultipleItemsTask(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        // Fresh lists on every run, so rows picked in an earlier dialog do not carry over; the
        // adapter created below is bound to this new, still empty productList.
        activity.productList = new ArrayList<>();
        activity.filteredProductList = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = activity.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);
        AlertDialog.Builder params = builder;
        params.setView(view);
        // With cancelable off, the back key does not close the dialog, so the toolbar, clear and
        // save handlers are the only ways out.
        params.setCancelable(false);
        final AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        activity.searchView = (SearchView) view.findViewById(R.id.search_product);
        // Select-all acts on filteredProductList when a search is active or has left any rows,
        // otherwise on productList, and in either case touches only the first 30 entries.
        View selectAllView = (CheckBox) view.findViewById(R.id.chkAllSelected);
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CompoundButton button = (CheckBox) v;
                // Select-all toggles at most the first 30 rows
                if (activity.filteredProductList.size() > 0 || activity.searchView.getQuery().length() > 0) {
                    // Checking sets dirty true and mode "1", unchecking sets dirty false and mode
                    // "0"; with 45 filtered rows, rows 0 to 29 change and rows 30 to 44 keep their
                    // state. The adapter is refreshed inside the loop, once per touched row.
                    if (button.isChecked()) {
                        for (int i = 0; i < 30 && i < activity.filteredProductList.size(); i++) {
                            activity.filteredProductList.get(i).dirty = true;
                            activity.filteredProductList.get(i).mode = "1";
                            activity.productAdapter.notifyDataSetChanged();
                        }
                    } else if (!button.isChecked()) {
                        for (int i = 0; i < 30 && i < activity.filteredProductList.size(); i++) {
                            activity.filteredProductList.get(i).dirty = false;
                            activity.filteredProductList.get(i).mode = "0";
                            activity.productAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (button.isChecked()) {
                    // An empty filtered list with an empty query means no search is active, so the
                    // full list is used.
                    for (int i = 0; i < 30 && i < activity.productList.size(); i++) {
                        activity.productList.get(i).dirty = true;
                        activity.productList.get(i).mode = "1";
                        activity.productAdapter.notifyDataSetChanged();
                    }
                } else if (!button.isChecked()) {
                    for (int i = 0; i < 30 && i < activity.productList.size(); i++) {
                        activity.productList.get(i).dirty = false;
                        activity.productList.get(i).mode = "0";
                        activity.productAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        activity.noRecordText = (AppCompatTextView) view.findViewById(R.id.txt_no_record2);
        activity.productsRecyclerView = (RecyclerView) view.findViewById(R.id.ry_productslist);
        // The search listener later swaps the adapter's items to each filtered list through
        // setItems, so the adapter does not stay tied to productList.
        activity.productAdapter = new ProductPickerAdapter(activity.productList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        activity.productsRecyclerView.setLayoutManager(manager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity.productsRecyclerView);
        activity.productsRecyclerView.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.productsRecyclerView.setAdapter(activity.productAdapter);
        RecyclerView recyclerView = activity.productsRecyclerView;
        // Row taps are handed to ProductItemBinder, which receives this task and through it the
        // activity.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, recyclerView, new ProductItemBinder(this)));
        // The toolbar and the clear button both close the dialog without touching the cart, so any
        // rows marked dirty are left unsaved.
        view.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Limits the "Product already added!" toast to one per save, however many picked
                // rows are already in the cart.
                boolean duplicateShown = false;
                // Walks the full productList rather than the filtered list; only rows whose dirty
                // flag is set in productList reach the cart.
                for (int i = 0; i < activity.productList.size(); i++) {
                    SerialRecord item = activity.productList.get(i);
                    if (item.dirty) {
                        String name = item.name;
                        String kind = item.kind;
                        String path = item.path;
                        String mode = item.mode;
                        String owner = item.owner;
                        String tag = item.tag;
                        String source = item.source;
                        String extraA = item.extraA;
                        String extraB = item.extraB;
                        // Double.parseDouble throws NumberFormatException on a non-numeric owner
                        // or mode string and NullPointerException on null, which ends the handler
                        // before the dialog is dismissed.
                        double ownerValue = Double.parseDouble(owner);
                        double total = Double.parseDouble(mode) * ownerValue;
                        boolean alreadyAdded = false;
                        // A row counts as already added when any cart item's productId equals the
                        // row's name field; adding n picked rows to a cart of m items takes up to
                        // n times m comparisons.
                        for (int j = 0; j < activity.cartItems.size(); j++) {
                            if (activity.cartItems.get(j).productId.equals(name)) {
                                alreadyAdded = true;
                                break;
                            }
                        }
                        if (!alreadyAdded) {
                            activity.cartItems.add(new CartItem("null", kind, path, mode, owner, name, tag, source,
                                    extraA, extraB));
                        } else if (!duplicateShown) {
                            Toast.makeText(activity, "Product already added!", Toast.LENGTH_SHORT).show();
                            duplicateShown = true;
                        }
                        // Runs for every dirty row, including duplicates that were skipped, so the
                        // cart adapter and totals are refreshed once per picked row.
                        activity.cartAdapter.notifyDataSetChanged();
                        activity.calculateTotals();
                    }
                }
                dialog.dismiss();
                activity.dialogDismissed = "true";
            }
        });
        SQLiteOpenHelper helper = new DatabaseHelper(activity);
        // getWritableDatabase opens the database first, letting the helper create or upgrade it if
        // needed, before the readable handle is taken; helper.close in the finally runs even if a
        // query throws.
        helper.getWritableDatabase();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        try {
            // Products load only when the user table has at least one row; with an empty table the
            // picker opens with an empty list.
            if (readableDatabase.compileStatement("SELECT COUNT(*) FROM user").simpleQueryForLong() > 0L) {
                // Rows arrive sorted by all_product_name ascending, so the list order, and with no
                // search active the 30 rows that select-all touches, follow name order.
                Cursor cursor = readableDatabase.rawQuery("select * from all_product ORDER BY all_product_name ASC ;",
                        null);
                if (cursor != null && cursor.moveToFirst()) {
                    // image is declared outside the loop and reset for each product, so a product
                    // whose asset rows have no default entry shows no image.
                    String image = "null";
                    do {
                        image = "null";
                        String productName = cursor.getString(cursor.getColumnIndex("all_product_name"));
                        String productId = cursor.getString(cursor.getColumnIndex("all_product_id"));
                        String price = cursor.getString(cursor.getColumnIndex("all_product_price"));
                        String isTax = cursor.getString(cursor.getColumnIndex("all_istax"));
                        String upsc = cursor.getString(cursor.getColumnIndex("all_upsc"));
                        String description = cursor.getString(cursor.getColumnIndex("all_description"));
                        String available = cursor.getString(cursor.getColumnIndex("all_available"));
                        // A separate DatabaseAccess is opened for each product row and closed in
                        // the finally, so a failure in the asset query still releases it before
                        // the exception leaves run.
                        DatabaseAccess assetsDatabase = new DatabaseAccess(activity);
                        assetsDatabase.openDatabase();
                        int count;
                        try {
                            Cursor assetCursor = assetsDatabase.getRowsByColumn("Productsassets",
                                    "Products_assets_productid", productId);
                            if (assetCursor.moveToFirst()) {
                                do {
                                    // Every asset row is scanned; when several are marked "true",
                                    // the last one read supplies the image, and a null value in
                                    // Products_assets_default throws because equals is called on
                                    // it.
                                    if (assetCursor.getString(assetCursor.getColumnIndex("Products_assets_default"))
                                            .equals("true")) {
                                        image = assetCursor.getString(assetCursor.getColumnIndex("Products_assets_file"));
                                    }
                                } while (assetCursor.moveToNext());
                            }
                            // The count is taken before the cursor is closed; a product with no
                            // asset rows gives 0 and keeps image as "null".
                            count = assetCursor.getCount();
                            assetCursor.close();
                        } finally {
                            assetsDatabase.closeDatabase();
                        }
                        if (count == 0) {
                            image = "null";
                        }
                        activity.productList.add(new SerialRecord(productId, productName, image, "0", "0", price, price,
                                "", isTax, upsc, description, available, "true"));
                        // The adapter is notified once per product added, so the list grows on
                        // screen as rows are read.
                        activity.productAdapter.notifyDataSetChanged();
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            helper.close();
        }
        SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                // Each change of the query rebuilds filteredProductList from the full productList
                // and points the adapter at it, so select-all then works on the latest result.
                // When nothing matches, the list is hidden and the no-record text shown instead.
                activity.filteredProductList = Activity_CreateSalesReturn.filterProducts(activity, activity.productList,
                        newText.toString());
                activity.productAdapter.setItems(activity.filteredProductList);
                if (activity.filteredProductList.size() > 0) {
                    activity.productsRecyclerView.setVisibility(View.VISIBLE);
                    activity.noRecordText.setVisibility(View.GONE);
                } else {
                    activity.productsRecyclerView.setVisibility(View.GONE);
                    activity.noRecordText.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, since filtering already happened in
                // onQueryTextChange; returning true marks the event as handled so SearchView takes
                // no default action.
                AppUtils.getInstance();
                AppUtils.hideKeyboard(activity);
                return true;
            }
        };
        // The listener is attached after productList has been filled, so each query filters the
        // loaded products.
        activity.searchView.setOnQueryTextListener(queryListener);
    }
}
