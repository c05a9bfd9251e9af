/*
 * Builds a full-screen product picker dialog over an Activity_UpdateOrder and adds the products
 * the user ticks to that activity's order cart. The task shares its state through the activity's
 * public fields, which it fills in itself: the product lists, adapter, search view, list view and
 * no-record text. When run, it wires the select-all box, close and save buttons, then loads the
 * active products from the database into allItems, and finally attaches the search listener.
 * Search narrows filteredItems by each item's kind, select-all marks items by setting dirty and
 * mode, and save copies every dirty item into cartItems, applying a customer price when one
 * matches. Each close or save sets dialogClosed to "true".
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductPickerAdapter;
import app.database.DatabaseAccess;
import app.model.EditableLineItem;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;

public final class AddMultipleItemsTask implements Runnable {

    /**
     * Every list, view and adapter that the task and its listeners use is read from or stored on
     * this activity.
     */
    public final Activity_UpdateOrder activity;

    public AddMultipleItemsTask(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    /**
     * getColumnIndex returns -1 for a missing column, and getString(-1) would then throw; the
     * annotation only silences lint's warning about this.
     */
    @SuppressLint("Range")
    @Override
    public final void run() {

        final AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this.activity,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater2 = this.activity.getLayoutInflater();
        final View dialogView2 = inflater2.inflate(R.layout.activity_addmultipleitemdislog, null);
        AlertDialog.Builder params = dialogBuilder2;
        params.setView(dialogView2);
        // With cancel turned off, back and outside taps do not close the dialog, so it closes only
        // through the toolbar, clear or save handlers, each of which sets dialogClosed.
        params.setCancelable(false);

        // Fresh lists on each run drop any ticks left from an earlier run; allItems is this same
        // list instance, which the adapter wraps below.
        ArrayList<SerialRecord> specialItems = new ArrayList<>();
        activity.allItems = specialItems;
        activity.filteredItems = new ArrayList<>();
        final AlertDialog dialog_product_list = androidx.activity.ScreenUtils.showDialog(dialogBuilder2, false);
        activity.searchView = dialogView2.findViewById(R.id.search_product);
        final CheckBox chkAll = dialogView2.findViewById(R.id.chkAllSelected);
        chkAll.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // filteredItems starts empty, so until a search returns matches, select-all acts
                // on allItems. After a search with no matches it also acts on every loaded
                // product, including hidden ones.
                if (activity.filteredItems.size() > 0) {
                    if (((CheckBox) view).isChecked()) {

                        for (int i = 0; i < activity.filteredItems.size(); i++) {
                            activity.filteredItems.get(i).dirty = true;
                            // mode doubles as the quantity: save parses it as a number, so ticking
                            // gives a quantity of 1 and unticking gives 0.
                            activity.filteredItems.get(i).mode = "1";
                            activity.adapter.notifyDataSetChanged();
                        }

                    } else if (!((CheckBox) view).isChecked()) {

                        for (int i = 0; i < activity.filteredItems.size(); i++) {
                            activity.filteredItems.get(i).dirty = false;
                            activity.filteredItems.get(i).mode = "0";
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (((CheckBox) view).isChecked()) {

                        for (int i = 0; i < activity.allItems.size(); i++) {
                            activity.allItems.get(i).dirty = true;
                            activity.allItems.get(i).mode = "1";
                            activity.adapter.notifyDataSetChanged();
                        }

                    } else if (!((CheckBox) view).isChecked()) {

                        for (int i = 0; i < activity.allItems.size(); i++) {
                            activity.allItems.get(i).dirty = false;
                            activity.allItems.get(i).mode = "0";
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        this.activity.noRecordText = dialogView2.findViewById(R.id.txt_no_record2);
        this.activity.productsList = dialogView2.findViewById(R.id.ry_productslist);
        // The adapter starts on allItems; the search listener later swaps in filteredItems through
        // setItems.
        this.activity.adapter = new ProductPickerAdapter(this.activity.allItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.activity.productsList.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(this.activity.productsList);
        this.activity.productsList.addItemDecoration(new ItemSpacingDecoration(this.activity));
        this.activity.productsList.setAdapter(this.activity.adapter);
        RecyclerView recyclerView = this.activity.productsList;
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.activity, recyclerView, new ProductRowBinder(this)));
        // The toolbar and clear button only close the dialog; ticked items are not added to the
        // cart.
        dialogView2.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                activity.dialogClosed = "true";
                dialog_product_list.dismiss();
            }
        });
        dialogView2.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                activity.dialogClosed = "true";
                dialog_product_list.dismiss();
            }
        });
        dialogView2.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Limits the "already added" toast to one per save, even when several ticked
                // products are already in the cart.
                boolean toastShown = false;
                // These two values are declared outside the loop and are reset for each selected
                // item, so an item without a customer price does not carry an earlier one.
                String customerPriceId = "";
                String customerPriceApplied = "false";
                // Copy every selected product into the order, using a matching customer price when there is one
                for (int i = 0; i < activity.allItems.size(); i++) {
                    // The loop walks allItems, not filteredItems, so ticked products hidden by the
                    // current search are still added.
                    SerialRecord item = activity.allItems.get(i);
                    if (item.dirty) {
                        customerPriceId = "";
                        customerPriceApplied = "false";
                        String name = item.name;
                        String kind = item.kind;
                        String path = item.path;
                        String mode = item.mode;
                        // item.owner is the starting price, used unless a customer price below
                        // replaces it.
                        String price = item.owner;
                        String tag = item.tag;
                        String source = item.source;
                        String extraA = item.extraA;
                        String extraB = item.extraB;
                        PrintStream printStream = System.out;
                        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("customerpricingrule---"), activity.customerPricingRule, printStream);
                        // Only the rule value "1" sets allowLowest; customerPricingRule must not
                        // be null, because equals is called on it.
                        boolean allowLowest = activity.customerPricingRule.equals("1");
                        activity.filterCpProducts = Activity_CreateOrder.findCustomerPrices(activity.customerPriceList, allowLowest, name);
                        // Only the first customer price returned is used: its id and price replace
                        // the defaults, and the line is flagged "true".
                        if (activity.filterCpProducts != null && activity.filterCpProducts.size() > 0) {
                            printStream.println("filterCpProdycts---" + activity.filterCpProducts.toString());
                            printStream.println("AllowLowest---" + allowLowest);
                            customerPriceId = activity.filterCpProducts.get(0).customerPriceId;
                            price = activity.filterCpProducts.get(0).price;
                            String customerPriceDetail = activity.filterCpProducts.get(0).basePrice;
                            androidx.activity.ScreenUtils.printLabeled("getCustomerpriceid---", customerPriceId, printStream);
                            androidx.activity.ScreenUtils.printLabeled("getCustomerprice---", price, printStream);
                            customerPriceApplied = "true";
                        }
                        // Both price and mode must be numeric text; an empty or non-numeric value
                        // throws NumberFormatException here. That ends the save handler after
                        // earlier items have already been added and before the dialog is
                        // dismissed. For example, mode "1" and price "2.50" give 2.5.
                        double unitPrice = Double.parseDouble(price);
                        double amount = Double.parseDouble(mode) * unitPrice;
                        boolean found = false;
                        if (activity.cartItems.size() > 0) {
                            for (int k = 0; k < activity.cartItems.size(); k++) {
                                // A product counts as already in the cart when a cart line's id
                                // equals the selected item's name field, the same value passed
                                // first when the line is created below.
                                if (activity.cartItems.get(k).id.equals(name)) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            ArrayList<EditableLineItem> cartItems = activity.cartItems;
                            cartItems.add(new EditableLineItem(name, kind, path, mode, price, "", tag, source, extraA, customerPriceApplied, extraB, customerPriceId));
                        } else if (!toastShown) {
                            Toast.makeText(activity, "Product already added!", Toast.LENGTH_SHORT).show();
                            toastShown = true;
                        }
                        // The cart view and totals are refreshed after each ticked item, whether
                        // or not it was added.
                        activity.cartAdapter.notifyDataSetChanged();
                        activity.updateTotals();
                    }
                }
                activity.dialogClosed = "true";
                dialog_product_list.dismiss();
            }
        });
        // Load the active products together with their on-hand quantity and default image
        DatabaseAccess databaseHelper = new DatabaseAccess(this.activity);
        databaseHelper.open();
        try {
            // Products are queried only when the count is positive; otherwise allItems stays empty
            // and the picker shows no rows.
            if (databaseHelper.getRecordCount() > 0L) {
                // The query uses the static productQuery from Activity_OrdersHistory and the
                // activity's store id and order filter.
                Cursor queryData = databaseHelper.getProducts(this.activity.storeId, Activity_OrdersHistory.productQuery, this.activity.orderFilter);
                // A null or empty cursor skips the load and leaves the list empty.
                if (queryData != null && queryData.moveToFirst()) {
                    String onHand = "";
                    // Both values are declared outside the row loop, and both are reset for each
                    // product.
                    String imagePath = "null";
                    do {
                        onHand = "";
                        imagePath = "null";
                        String productName = queryData.getString(queryData.getColumnIndex("all_product_name"));
                        String productId = queryData.getString(queryData.getColumnIndex("all_product_id"));
                        String productPrice = queryData.getString(queryData.getColumnIndex("all_product_price"));
                        String isTax = queryData.getString(queryData.getColumnIndex("all_istax"));
                        String upsc = queryData.getString(queryData.getColumnIndex("all_upsc"));
                        String description = queryData.getString(queryData.getColumnIndex("all_description"));
                        String productStatus = queryData.getString(queryData.getColumnIndex("all_product_status"));
                        // A separate helper is opened for each product's stock lookup, while the
                        // outer helper stays open. The finally block closes it even if the query
                        // throws.
                        DatabaseAccess databaseHelper2 = new DatabaseAccess(this.activity);
                        databaseHelper2.open();
                        try {
                            Cursor stocklist = databaseHelper2.queryStock(productId, activity.storeId);
                            // If several stock rows come back, the last row's wh_onhand wins; with
                            // none, onHand stays "".
                            if (stocklist.moveToFirst()) {
                                do {
                                    onHand = stocklist.getString(stocklist.getColumnIndex("wh_onhand"));
                                } while (stocklist.moveToNext());
                            }
                            stocklist.close();
                        } finally {
                            databaseHelper2.close();
                        }
                        DatabaseAccess databaseHelper3 = new DatabaseAccess(this.activity);
                        databaseHelper3.open();
                        try {
                            Cursor assetList = databaseHelper3.queryAssets("Productsassets", "Products_assets_productid", productId);
                            if (assetList.moveToFirst()) {
                                do {
                                    // Only assets whose default column holds the text "true" set
                                    // the image, and the last such asset wins. If no asset is
                                    // flagged, imagePath stays "null".
                                    if (assetList.getString(assetList.getColumnIndex("Products_assets_default")).equals("true")) {
                                        imagePath = assetList.getString(assetList.getColumnIndex("Products_assets_file"));
                                    }
                                } while (assetList.moveToNext());
                            }
                            if (assetList.getCount() == 0) {
                                imagePath = "null";
                            }
                            assetList.close();
                        } finally {
                            databaseHelper3.close();
                        }
                        // Stock and asset lookups run for every product, but only those whose
                        // status is "Active" are shown.
                        if (productStatus.equals("Active")) {
                            // Each product enters the list unticked, with "0" in the two slots
                            // after the image path; the product price fills two slots.
                            this.activity.allItems.add(new SerialRecord(productId, productName, imagePath, "0", "0", productPrice, productPrice, "", isTax, upsc, description, onHand, "true"));
                            this.activity.adapter.notifyDataSetChanged();
                        }
                    } while (queryData.moveToNext());
                }
            }
        } finally {
            databaseHelper.close();
        }
        this.activity.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Each keystroke rebuilds the matches from the full allItems list by a
            // case-insensitive substring test on kind. For example, "cola" matches kind "Diet
            // COLA". An empty query matches every item, because every string contains "".
            public final boolean onQueryTextChange(String newText) {
                Activity_UpdateOrder orderPlacingActivity = activity;
                ArrayList<SerialRecord> items = orderPlacingActivity.allItems;
                String query = newText.toString();
                String lowerQuery = query.toLowerCase();
                ArrayList<SerialRecord> matches = new ArrayList<>();
                for (SerialRecord item : items) {
                    if (item.kind.toLowerCase().contains(lowerQuery)) {
                        matches.add(item);
                    }
                }
                // Replacing filteredItems also changes what select-all acts on, since its handler
                // reads this field on each click.
                orderPlacingActivity.filteredItems = matches;
                activity.adapter.setItems(activity.filteredItems);
                // Toggles between the list and the no-record text, depending on whether anything
                // matched.
                if (activity.filteredItems.size() > 0) {
                    activity.productsList.setVisibility(View.VISIBLE);
                    activity.noRecordText.setVisibility(View.GONE);
                    return true;
                }
                activity.productsList.setVisibility(View.GONE);
                activity.noRecordText.setVisibility(View.VISIBLE);
                return true;
            }

            // Submitting only hides the keyboard, because filtering already happened as the text
            // changed.
            public final boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance();
                AppUtils.hideKeyboard(activity);
                return true;
            }
        });
    }
}
