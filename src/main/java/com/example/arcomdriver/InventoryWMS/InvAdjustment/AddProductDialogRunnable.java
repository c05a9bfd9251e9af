/*
 * Builds and shows a full-screen dialog for picking products to add to an inventory adjustment,
 * then moves the picked products into the adjustment list. run() inflates the dialog, wires
 * search, select-all, clear and save, and binds productItems to a row adapter. Search filters
 * displayedItems, the unfiltered source filled at the start of run(), into productItems. Save
 * copies the enabled products into newAdjustmentItems and rebinds productRecycler on the activity.
 * Row taps on that list attach quantity, plus, minus and delete handlers that write back to
 * newAdjustmentItems by adapter position.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.OrderLine;
import app.inventory.adjust.ProductLoadCallback;
import app.order.adapter.InvAdjRowAdapter;
import app.order.adapter.InvAdjustmentAdapter;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.util.ArrayList;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;
import util.MessageUtils;

/**
 * Runs its setup on whatever thread executes it; every list, view and adapter it touches is
 * reached through the callback's activity, so all state is shared with that screen.
 */
public final class AddProductDialogRunnable implements Runnable {
    /**
     * Kept public so the nested save listener can reach the activity through it.
     */
    public final ProductLoadCallback holder;

    public AddProductDialogRunnable(ProductLoadCallback productLoadCallback) {
        this.holder = productLoadCallback;
    }

    /**
     * Order matters: displayedItems must be filled before the search listener runs, and the row
     * adapter is created before it is attached to the list.
     */
    @Override
    public final void run() {
            // displayedItems becomes the master copy that search filters from, since productItems
            // itself gets replaced by each filtered result.
            this.holder.activity.displayedItems.addAll(this.holder.activity.productItems);

            // The dialog is shown before its views are wired; listeners set afterwards still take
            // effect because they are attached to the same inflated view.
            final Dialog addProductDialog = new Dialog(this.holder.activity.activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
            View view = this.holder.activity.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdisloginv, null);
            addProductDialog.setContentView(view);
            addProductDialog.setCancelable(true);
            addProductDialog.show();
            this.holder.activity.searchView= (SearchView) view.findViewById(R.id.search_product);
            this.holder.activity.searchView.setQueryHint("Search by product");
            final RecyclerView  productsList= (RecyclerView) view.findViewById(R.id.ry_productslist);
            AppCompatTextView no_products = view.findViewById(R.id.txt_no_record2);
            AppCompatTextView selectallTV = view.findViewById(R.id.selectallTV);
            AppCompatTextView clearTV = view.findViewById(R.id.clearTV);
            AppCompatButton save_btn = view.findViewById(R.id.btn_save);
            AppCompatButton clear_btn1 = view.findViewById(R.id.btn_clear);
            LinearLayout checkall_Layout = view.findViewById(R.id.checkall_Layout);
            clear_btn1.setOnClickListener( v -> addProductDialog.dismiss());
            // Save is handled by the nested listener, which needs both this runnable, for the
            // activity state, and the dialog, to dismiss it.
            save_btn.setOnClickListener(new AddSelectedClickListener(this, addProductDialog));

            // Marks every product in the current productItems as selected; after a search that is
            // only the matching products, because productItems then holds the filtered list.
            selectallTV.setOnClickListener(v -> {
                for (int i = 0; i < this.holder.activity.productItems.size(); i++) {
                    this.holder.activity.productItems.get(i).enabled = true;
                }
                // The field is read at click time, so this refreshes the adapter created further
                // down in run(), not whatever adapter existed when the listener was set.
                this.holder.activity.inventoryAdapter.notifyDataSetChanged();
            });
            // Clears the selection the same way, over the current (possibly filtered)
            // productItems.
            clearTV.setOnClickListener(v -> {
                for (int i = 0; i < this.holder.activity.productItems.size(); i++) {
                    this.holder.activity.productItems.get(i).enabled = false;
                }
                this.holder.activity.inventoryAdapter.notifyDataSetChanged();
            });

            Toolbar addProductToolbar = view.findViewById(R.id.toolbar);
            addProductToolbar.setNavigationOnClickListener( v -> addProductDialog.dismiss());

            /*Showing the list or the empty message*/
            if(this.holder.activity.productItems.size()==0){
                // With no products the list and the select-all bar are hidden and only the empty
                // message is shown.
                no_products.setVisibility(View.VISIBLE);
                productsList.setVisibility(View.GONE);
                checkall_Layout.setVisibility(View.GONE);
            }else{
                no_products.setVisibility(View.GONE);
                productsList.setVisibility(View.VISIBLE);
                checkall_Layout.setVisibility(View.VISIBLE);
            }

            //Create Adapter
            this.holder.activity.inventoryAdapter = new InvAdjRowAdapter(this.holder.activity.productItems);

            //Layout
            productsList.setLayoutManager(new LinearLayoutManager(this.holder.activity, LinearLayoutManager.VERTICAL, false));
            // The spacing decoration is added once here because this list belongs to a freshly
            // inflated dialog.
            productsList.setItemAnimator(new DefaultItemAnimator());
            productsList.addItemDecoration(new ItemSpacingDecoration(this.holder.activity));
            productsList.setAdapter(this.holder.activity.inventoryAdapter);

            /*Search Functionality*/
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String search) {
                    // Any text change refilters at once, so submitting a query has nothing left to
                    // filter.
                    if (search.length() == 0) {

                        // An empty query refills productItems in place from displayedItems and
                        // gives the adapter a fresh copy of the full list.
                        holder.activity.productItems.clear();
                        holder.activity.productItems.addAll(holder.activity.displayedItems);
                        holder.activity.inventoryAdapter.items = new ArrayList<>();
                        holder.activity.inventoryAdapter.items.addAll(holder.activity.productItems);
                        holder.activity.inventoryAdapter.notifyDataSetChanged();

                    } else {
                        /*Matching the query against the searchable product fields*/
                        ArrayList<OrderLine> source = holder.activity.displayedItems;
                        // Only the query is lowercased; each field is lowercased and trimmed, so
                        // "ab" matches a code of " XAB1 ", while a query with a trailing space
                        // such as "ab " does not match a field "ab".
                        String query = search.toLowerCase();
                        ArrayList<OrderLine> matches = new ArrayList<>();
                        for (int i = 0; i < source.size(); i++) {
                            // A product matches when any one of its id, code, title or barcode
                            // contains the query; matches keep their order from displayedItems.
                            if (source.get(i).id.toLowerCase().trim().contains(query)
                                    || source.get(i).code.toLowerCase().trim().contains(query)
                                    || source.get(i).title.toLowerCase().trim().contains(query)
                                    || source.get(i).barcode.toLowerCase().trim().contains(query)) {
                                matches.add(source.get(i));
                            }
                        }
                        // productItems is replaced by the new list rather than changed in place,
                        // so the OrderLine objects stay shared with displayedItems and selections
                        // survive clearing the search.
                        holder.activity.productItems = matches;
                        InvAdjRowAdapter adapter = holder.activity.inventoryAdapter;
                        adapter.items = new ArrayList<>();
                        adapter.items.addAll(holder.activity.productItems);
                        adapter.notifyDataSetChanged();
                    }
                    // The empty message follows the filtered result, but the select-all bar keeps
                    // the visibility it got when the dialog opened.
                    if (holder.activity.productItems.size() > 0) {
                        productsList.setVisibility(View.VISIBLE);
                        no_products.setVisibility(View.GONE);
                    } else {
                        productsList.setVisibility(View.GONE);
                        no_products.setVisibility(View.VISIBLE);
                    }
                    // Returning true tells the SearchView the change was handled here.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String s) {
                  // Submit only hides the keyboard, as the results are already filtered by
                  // onQueryTextChange.
                  AppUtils.getInstance().hideKeyboard(holder.activity);
                    return true;
                }
            };
            this.holder.activity.searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Static nested listener that holds the runnable and the dialog explicitly instead of
     * capturing them.
     */
    private static final class AddSelectedClickListener implements View.OnClickListener {
        private final AddProductDialogRunnable runnable;
        private final Dialog dialog;

        AddSelectedClickListener(AddProductDialogRunnable runnableVal, Dialog dialogVal) {
            this.runnable = runnableVal;
            this.dialog = dialogVal;
        }

        /**
         * Reads productItems at click time, so after a search only the products in the filtered
         * list are considered, even if hidden ones were selected earlier.
         */
        @Override
        public final void onClick(View view) {
            // Each selected product starts with quantity 1 before it joins the adjustment.
            for (int i = 0; i < runnable.holder.activity.productItems.size(); i++) {
                if (runnable.holder.activity.productItems.get(i).enabled) {
                    runnable.holder.activity.productItems.get(i).counter = 1;
                }
            }

            int count = 0;
            // Selected products are appended to newAdjustmentItems, so saving twice adds lines on
            // top of those from earlier saves.
            for (int i = 0; i < runnable.holder.activity.productItems.size(); i++) {
                if (runnable.holder.activity.productItems.get(i).enabled) {
                    count++;
                    runnable.holder.activity.newAdjustmentItems.add(runnable.holder.activity.productItems.get(i));
                }
            }
            // With nothing selected the dialog stays open and a message asks for a product.
            if (count == 0) {
                app.sync.AppUtils.showMessage(view, "Product required!");
            } else {

                // A new adjustment adapter is built over newAdjustmentItems on every successful
                // save.
                dialog.dismiss();

                /*invokinf orderline adapter */
                runnable.holder.activity.adapter = new InvAdjustmentAdapter(runnable.holder.activity.newAdjustmentItems);

                /*Setting Layout Manager*/
                runnable.holder.activity.productRecycler.setLayoutManager(new LinearLayoutManager(runnable.holder.activity, LinearLayoutManager.VERTICAL, false));
                androidx.emoji2.text.WidgetUtils.setDefaultAnimator(runnable.holder.activity.productRecycler);
                // A recycler with no decoration has never been set up by a save; checking this
                // keeps later saves from stacking a second spacing decoration or a second touch
                // listener.
                boolean firstSetup = runnable.holder.activity.productRecycler.getItemDecorationCount() == 0;
                if (firstSetup) runnable.holder.activity.productRecycler.addItemDecoration(new ItemSpacingDecoration(runnable.holder.activity));
                runnable.holder.activity.productRecycler.setAdapter(runnable.holder.activity.adapter);
                // The touch listener is added only on first setup, since it already serves any
                // adapter set on the same recycler.
                if (firstSetup) runnable.holder.activity.productRecycler.addOnItemTouchListener(
                        new RecyclerItemClickListener(runnable.holder.activity, runnable.holder.activity.productRecycler, new RowBinder() {
                            @Override
                            public void onItemClick(View rowView, final int pos) {

                                // The quantity and product fields are looked up in the tapped
                                // row's view, so the handlers below work on whichever row was
                                // tapped at position pos.
                                EditText Mquantity = rowView.findViewById(R.id.MtQty_et);
                                EditText Mproduct = rowView.findViewById(R.id.p4_tv);
                                /*Disabling minus at quantity 1*/
                                if (androidx.appcompat.widget.ViewHelper.hasText(Mquantity, "1")) {
                                    // When hasText reports the quantity field holds "1", the minus
                                    // button is both disabled and made unclickable so the quantity
                                    // cannot be stepped below 1.
                                    rowView.findViewById(R.id.MtProduct_minus).setClickable(false);
                                    rowView.findViewById(R.id.MtProduct_minus).setEnabled(false);
                                } else {
                                    rowView.findViewById(R.id.MtProduct_minus).setClickable(true);
                                    rowView.findViewById(R.id.MtProduct_minus).setEnabled(true);
                                }

                                /*TextWatch when Edit Text Filed Qty changes*/
                                // The watcher of an earlier tap is removed first, so a reused row
                                // runs only the watcher for its current position.
                                app.sync.AppUtils.replaceWatcher(Mquantity, R.id.MtQty_et, new TextWatcher() {

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        // Empty text is reset to "1"; that setText fires this
                                        // watcher again with "1", which then takes the non-empty
                                        // branch.
                                        String quantityStr = s.toString();
                                        if (quantityStr.length() > 0) {
                                            int quantity;
                                            // A quantity of "0" is likewise replaced by "1", which
                                            // again retriggers the watcher before the value is
                                            // read.
                                            if (androidx.appcompat.widget.ViewHelper.hasText(Mquantity, "0")) {
                                                Mquantity.setText("1");
                                            }
                                            // The parsed quantity is stored on the adjustment line
                                            // at pos while typing.
                                            quantity = ScreenUtils.textAsInt(Mquantity);
                                            runnable.holder.activity.newAdjustmentItems.get(pos).counter = quantity;
                                            final double value = androidx.emoji2.text.WidgetUtils.readNumber(Mquantity);
                                            // Only the clickable state is toggled here, not
                                            // enabled: exactly 1 blocks minus, above 1 allows it,
                                            // and anything else leaves it as it was.
                                            if (value == 1.0d) {
                                                rowView.findViewById(R.id.MtProduct_minus).setClickable(false);
                                            }
                                            if (androidx.emoji2.text.WidgetUtils.readNumber(Mquantity) > 1.0d) {
                                                rowView.findViewById(R.id.MtProduct_minus).setClickable(true);
                                            }
                                            androidx.activity.ScreenUtils.printLabeled("TotalAmt:", quantity, System.out);
                                            runnable.holder.activity.newAdjustmentItems.get(pos).counter = quantity;

                                        } else {
                                            // Clearing the field never leaves an empty quantity;
                                            // it snaps back to 1.
                                            Mquantity.setText("1");
                                        }

                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start,
                                                                  int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                    }
                                });

                                Mproduct.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start,
                                                                  int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                    }
                                });

                                rowView.findViewById(R.id.MtProduct_minus).setOnClickListener( view1 -> {
                                    // version receives the quantity text as it was before the
                                    // step, while counter below receives the stepped value.
                                    runnable.holder.activity.newAdjustmentItems.get(pos).version = Mquantity.getText().toString();
                                    // Minus lowers the field by one and, like plus below, writes
                                    // the result to the adjustment line at pos.
                                    int quantity=(int) MessageUtils.stepQuantity(Mquantity,-1);
                                    androidx.activity.ScreenUtils.printLabeled("TotalAmt:", quantity, System.out);
                                    runnable.holder.activity.newAdjustmentItems.get(pos).counter = quantity;


                                });

                                rowView.findViewById(R.id.MtProduct_plus).setOnClickListener( v -> {
                                    // Plus mirrors minus with a step of +1; the stepped result,
                                    // cast to int, becomes the line's counter.
                                    runnable.holder.activity.newAdjustmentItems.get(pos).version = Mquantity.getText().toString();
                                    int quantity=(int) MessageUtils.stepQuantity(Mquantity,1);
                                    androidx.activity.ScreenUtils.printLabeled("TotalAmt:", quantity, System.out);
                                    runnable.holder.activity.newAdjustmentItems.get(pos).counter = quantity;


                                });
                                // Delete asks for confirmation in a non-cancelable alert before
                                // anything is removed.
                                rowView.findViewById(R.id.deleteItem).setOnClickListener( deleteButton -> {
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(runnable.holder.activity);
                                    final View view = runnable.holder.activity.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
                                    builder.setView(view);
                                    builder.setCancelable(false);
                                    final AlertDialog dialog = ScreenUtils.showDialog(builder, false);
                                    final AppCompatImageView close_img = view.findViewById(R.id.close_img);
                                    final AppCompatButton OK_Button = view.findViewById(R.id.btn_ok);
                                    final AppCompatButton CANCEL_Button = view.findViewById(R.id.btn_cancel);
                                    final AppCompatTextView tittleMessage = view.findViewById(R.id.can_subtitle);
                                    final AppCompatTextView alertTitle = view.findViewById(R.id.popup_title);
                                    final LinearLayout layout = view.findViewById(R.id.package_layout);
                                    alertTitle.setText("Alert Message!");
                                    tittleMessage.setText("Do you want to delete the order line product?");
                                    OK_Button.setText("Ok");
                                    close_img.setOnClickListener(v -> dialog.dismiss());
                                    // Only OK removes the line; close and cancel just dismiss the
                                    // alert.
                                    OK_Button.setOnClickListener(v -> {
                                        dialog.dismiss();
                                        // Removes the line at the position captured when the row
                                        // was tapped, then redraws every row so later positions
                                        // shift up.
                                        runnable.holder.activity.newAdjustmentItems.remove(pos);
                                        runnable.holder.activity.adapter.notifyDataSetChanged();
                                    });
                                    CANCEL_Button.setOnClickListener(v -> dialog.dismiss());
                                });
                            }

                            @Override
                            public void onLongItemClick() {
                            }
                        })
                );


            }

        }
    }

}
