/*
 * Builds and shows the full-screen, non-cancelable dialog for adding products to the invoice held
 * by route. run resets route.displayItems and route.selectedItems, wires the row list, the
 * select-all box, search and three exit buttons, and leaves per-row editing to the listeners
 * reached through ProductRowBinder. Search narrows displayItems into selectedItems, which then
 * backs the adapter; save walks displayItems and merges every dirty row into route.lineItems. Each
 * exit dismisses the dialog and sets route.canAddItem to "true".
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ProductPickerAdapter;
import app.model.RouteInvoiceItem;
import app.model.SerialRecord;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.util.ArrayList;

public final class ShowAddItemsDialogTask implements Runnable {
    public final Activity_GenerateInvoiceRoute route;

    public ShowAddItemsDialogTask(Activity_GenerateInvoiceRoute route) {
        this.route = route;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        // Fresh lists on every run, so rows edited in an earlier dialog don't carry over; the
        // adapter below is built on this displayItems instance.
        this.route.displayItems = new ArrayList<>();
        this.route.selectedItems = new ArrayList<>();
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(route, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = route.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);
        AlertDialog.Builder params = builder;
        params.setView(view);
        // With cancel off, back and outside taps don't close the dialog, so only the three buttons
        // below end it.
        params.setCancelable(false);
        final androidx.appcompat.app.AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        route.searchView = view.findViewById(R.id.search_product);
        CheckBox chkAll = view.findViewById(R.id.chkAllSelected);
        chkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Checking the box marks every row dirty with quantity text "1"; unchecking clears
                // dirty and sets "0", so a save after unchecking adds nothing.
                if (((CheckBox) view).isChecked()) {
                    // It walks displayItems, so rows hidden by a search change too.
                    for (int i = 0; i < route.displayItems.size(); i++) {
                        route.displayItems.get(i).dirty = true;
                        route.displayItems.get(i).mode = "1";
                        route.customerAdapter.notifyDataSetChanged();
                    }
                } else if (!((CheckBox) view).isChecked()) {
                    for (int i = 0; i < route.displayItems.size(); i++) {
                        route.displayItems.get(i).dirty = false;
                        route.displayItems.get(i).mode = "0";
                        route.customerAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        route.headerTextView = view.findViewById(R.id.txt_no_record2);
        route.searchList = view.findViewById(R.id.ry_productslist);
        route.customerAdapter = new ProductPickerAdapter(route.displayItems);
        RecyclerView.LayoutManager mPendingLayoutManager = new LinearLayoutManager(route);
        route.searchList.setLayoutManager(mPendingLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(route.searchList);
        route.searchList.addItemDecoration(new ItemSpacingDecoration(route));
        route.searchList.setAdapter(route.customerAdapter);
        // Row taps go to a ProductRowBinder built on this task; the row listeners reach route's
        // lists through binder.dialogTask.route.
        route.searchList.addOnItemTouchListener(new RecyclerItemClickListener(route, route.searchList, new ProductRowBinder(this)));
        // Toolbar and clear both close without touching lineItems.
        view.findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                route.canAddItem = "true";
            }
        });
        view.findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                route.canAddItem = "true";
            }
        });
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int i = 0;
                // Only dirty rows are saved; each one's quantity text in mode must parse as a
                // double, and as an integer when merged into an existing line.
                while (i < route.displayItems.size()) {
                    final SerialRecord product = route.displayItems.get(i);
                    if (product.dirty) {
                        String productId = product.name;
                        String code = product.kind;
                        String description = product.path;
                        String quantity = product.mode;
                        String price = product.owner;
                        String tag = product.tag;
                        String note = product.source;
                        // A matching pendingItems entry overrides the row's owner price; with
                        // several matches the last one wins.
                        for (int j = 0; j < route.pendingItems.size(); j++) {
                            if (route.pendingItems.get(j).productId.equals(productId)) {
                                price = route.pendingItems.get(j).price;
                            }
                        }
                        double grossPrice = Double.parseDouble(price);
                        double lineTotal = Double.parseDouble(quantity) * grossPrice;
                        boolean requiresInsert = true;
                        // An existing line for the same productId absorbs the row: quantities add
                        // as integers, e.g. "2" plus "3" gives "5", and taxable and price take the
                        // row's values; only the first match is updated.
                        if (route.lineItems.size() > 0) {
                            for (int j = 0; j < route.lineItems.size(); j++) {
                                if (route.lineItems.get(j).productId.equals(productId)) {
                                    int qty = Integer.parseInt(route.lineItems.get(j).quantity) + Integer.parseInt(quantity);
                                    route.lineItems.get(j).quantity = String.valueOf(qty);
                                    route.lineItems.get(j).taxable = String.valueOf(tag);
                                    route.lineItems.get(j).price = price;
                                    requiresInsert = false;
                                    break;
                                }
                            }
                        }
                        if (requiresInsert) {
                            String.valueOf(lineTotal);
                            route.lineItems.add(new RouteInvoiceItem("null", code, description, quantity, price, productId, tag, note));
                        }
                        // The invoice list and totals are refreshed after each merged row, not
                        // once at the end.
                        route.itemAdapter.notifyDataSetChanged();
                        route.recalculateTotals();
                    }
                    i++;
                }
                dialog.dismiss();
                route.canAddItem = "true";
            }
        });
        // Submitting only hides the keyboard; filtering happens on every text change.
        route.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(route);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive substring test on kind; empty text matches every
                // row, restoring the full list as a new list of the same objects.
                String lowerText = newText.toLowerCase();
                ArrayList<SerialRecord> filtered = new ArrayList<>();
                for (SerialRecord item : route.displayItems) {
                    if (item.kind.toLowerCase().contains(lowerText)) {
                        filtered.add(item);
                    }
                }
                // Swapping selectedItems into the adapter makes row positions index the filtered
                // list from here on, which is the list the selectedItems-based row listeners use.
                route.selectedItems = filtered;
                route.customerAdapter.setItems(route.selectedItems);
                // No match hides the list and shows the header text instead.
                if (route.selectedItems.size() > 0) {
                    route.searchList.setVisibility(View.VISIBLE);
                    route.headerTextView.setVisibility(View.GONE);
                } else {
                    route.searchList.setVisibility(View.GONE);
                    route.headerTextView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
    }

}
