/*
 * Builds and runs the full-screen multi-product picker for the purchase order activity. run()
 * appends the activity's selectedItems to filteredItems, which then serves as the full list, and
 * inflates the dialog. It then wires select-all, row binding, search, clear and save. Search
 * replaces selectedItems with a matching subset of filteredItems. Save walks filteredItems, checks
 * quantities, then merges checked items into productLines and recalculates the order totals. All
 * state lives on the activity reached through holder, so the listeners built here and in the row
 * classes work on the same lists and item objects.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.CardViewAdapter;
import app.sync.AppUtils;
import app.cart.CartItem;
import app.cart.OrderLine;

import com.bmobile.order.R;

import util.MessageUtils;
import util.LogUtil;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.host.AddProductsCallback;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * All work happens in run(). products is read only for its length, which picks whether the list or
 * the empty text starts visible.
 */
public final class ProductSelectionDialog implements Runnable {
    public final JSONArray products;
    public final AddProductsCallback holder;

    @Override
    public final void run() {
        AddProductsCallback addProductsCallback = this.holder;
        Activity_CreatePO activity_CreatePO = addProductsCallback.activity;
        JSONArray jSONArray = this.products;
        // addAll appends, so any items already in filteredItems stay there alongside these. Search
        // and save both read filteredItems, not selectedItems.
        activity_CreatePO.filteredItems.addAll(activity_CreatePO.selectedItems);
        Dialog dialog = new Dialog(addProductsCallback.activity.activity, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        View view = addProductsCallback.activity.getLayoutInflater().inflate(R.layout.activity_addmultipleitemdislog, null);
        dialog.setContentView(view);
        // Back presses and outside taps don't close the dialog. Within this code, only the toolbar
        // navigation, the clear button and a save that adds at least one line dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        addProductsCallback.activity.searchView = view.findViewById(R.id.search_product);
        addProductsCallback.activity.selectAllCheckBox = view.findViewById(R.id.chkAllSelected);
        // Select-all either checks every listed item and resets its quantity (version) to its
        // minimum (comment), or unchecks it and stores quantity "0".
        addProductsCallback.activity.selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CheckBox selectAll = (CheckBox) v;
                if (selectAll.isChecked()) {
                    // Only selectedItems is touched, and after a search that holds just the
                    // matching subset, so items hidden by the search keep their state.
                    for (int i = 0; i < ProductSelectionDialog.this.holder.activity.selectedItems.size(); i++) {
                        ProductSelectionDialog.this.holder.activity.selectedItems.get(i).enabled = true;
                        ProductSelectionDialog.this.holder.activity.selectedItems.get(i).version = ProductSelectionDialog.this.holder.activity.selectedItems.get(i).comment;
                        ProductSelectionDialog.this.holder.activity.searchResultAdapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (!selectAll.isChecked()) {
                    for (int i = 0; i < ProductSelectionDialog.this.holder.activity.selectedItems.size(); i++) {
                        ProductSelectionDialog.this.holder.activity.selectedItems.get(i).enabled = false;
                        ProductSelectionDialog.this.holder.activity.selectedItems.get(i).version = "0";
                        ProductSelectionDialog.this.holder.activity.searchResultAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        addProductsCallback.activity.statusText = view.findViewById(R.id.txt_no_record2);
        addProductsCallback.activity.productsRecyclerView = view.findViewById(R.id.ry_productslist);
        RelativeLayout selectAllLayout = view.findViewById(R.id.selectAll_rl);
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(new DismissDialogListener(dialog));
        // An empty products array hides the list and the select-all row and shows the no-record
        // text. The adapter below is still built from selectedItems.
        if (jSONArray.length() == 0) {
            addProductsCallback.activity.productsRecyclerView.setVisibility(View.GONE);
            addProductsCallback.activity.statusText.setVisibility(View.VISIBLE);
            selectAllLayout.setVisibility(View.GONE);
        } else {
            addProductsCallback.activity.productsRecyclerView.setVisibility(View.VISIBLE);
            addProductsCallback.activity.statusText.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.VISIBLE);
        }
        // Prints both lists and their ids to standard output; this has no effect on what the
        // dialog shows.
        LogUtil.printList(addProductsCallback.activity.selectedItems, new StringBuilder("stList:"), System.out);
        LogUtil.printList(addProductsCallback.activity.productLines, new StringBuilder("list:"), System.out);
        for (int i = 0; i < addProductsCallback.activity.productLines.size(); i++) {
            System.out.println("listProductid:" + addProductsCallback.activity.productLines.get(i).productId);
        }
        for (int i = 0; i < addProductsCallback.activity.selectedItems.size(); i++) {
            ScreenUtils.printLabeled("listProductid:", addProductsCallback.activity.selectedItems.get(i).code, System.out);
            System.out.println("listProductid:" + addProductsCallback.activity.selectedItems.get(i).id);
        }
        // The adapter starts with selectedItems. Later the search listener swaps the adapter's
        // items list rather than building a new adapter.
        addProductsCallback.activity.searchResultAdapter = new CardViewAdapter(addProductsCallback.activity.selectedItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(addProductsCallback.activity, 1, false);
        addProductsCallback.activity.productsRecyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView = addProductsCallback.activity.productsRecyclerView;
        WidgetUtils.setDefaultAnimator(recyclerView);
        addProductsCallback.activity.productsRecyclerView.addItemDecoration(new ItemSpacingDecoration(addProductsCallback.activity));
        addProductsCallback.activity.productsRecyclerView.setAdapter(addProductsCallback.activity.searchResultAdapter);
        RecyclerView recyclerView2 = addProductsCallback.activity.productsRecyclerView;
        // The binder handed to the touch listener wires the controls of a row, reaching the
        // activity through this dialog's holder.
        recyclerView2.addOnItemTouchListener(new RecyclerItemClickListener(addProductsCallback.activity, recyclerView2, new ProductRowAdapterBinder(this)));
        view.findViewById(R.id.btn_clear).setOnClickListener(new CancelClickListener(dialog));
        // Save validates every item first and merges only if all pass, so one bad row leaves
        // productLines untouched.
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double dbAmt;
                String price;
                boolean bCanContinue = true;
                String message = "";
                int i = 0;
                // Every checked product needs a quantity before it can be added
                while (true) {
                    if (i < ProductSelectionDialog.this.holder.activity.filteredItems.size()) {
                        // Stops at the first checked item whose quantity (version) is "0" or
                        // empty, and builds the message from that item's id and comment. It scans
                        // filteredItems, so checked items hidden by the current search are checked
                        // too. version must not be null here, or equals throws.
                        if (ProductSelectionDialog.this.holder.activity.filteredItems.get(i).enabled && (ProductSelectionDialog.this.holder.activity.filteredItems.get(i).version.equals("0") || ProductSelectionDialog.this.holder.activity.filteredItems.get(i).version.equals(""))) {
                            bCanContinue = false;
                            message = MessageUtils.concat(new StringBuilder("Min quantity for ").append(ProductSelectionDialog.this.holder.activity.filteredItems.get(i).id).append(" is "), ProductSelectionDialog.this.holder.activity.filteredItems.get(i).comment, " !");
                            break;
                        }
                        i++;
                    } else {
                        break;
                    }
                }
                if (bCanContinue) {
                    ArrayList<CartItem> tempTempCarts = new ArrayList<>();
                    // Every checked item of the full list either becomes a new cart line or
                    // updates an existing one.
                    for (int j = 0; j < ProductSelectionDialog.this.holder.activity.filteredItems.size(); j++) {
                        OrderLine singleRow = ProductSelectionDialog.this.holder.activity.filteredItems.get(j);
                        if (singleRow.enabled) {
                            String id = singleRow.code;
                            String productId = singleRow.id;
                            String productName = singleRow.title;
                            String productQuantity = singleRow.version;
                            String price2 = singleRow.category;
                            String brand = singleRow.inStock;
                            String id2 = singleRow.brand;
                            String weight = singleRow.color;
                            String size = singleRow.size;
                            String itemcode = singleRow.weight;
                            String Tax = singleRow.comment;
                            ScreenUtils.printLabeled("Price_PerUnit:", price2, System.out);
                            System.out.println("Product_quantity:" + productQuantity);
                            // The literal text "null" in price or quantity counts as zero so
                            // parseDouble doesn't throw. Other non-numeric text still throws
                            // NumberFormatException.
                            if (price2.equals("null")) {
                                price = "0";
                            } else {
                                price = price2;
                            }
                            if (productQuantity.equals("null")) {
                                productQuantity = "0";
                            }
                            double dbPrice2 = Double.parseDouble(price);
                            dbAmt = dbPrice2 * Double.parseDouble(productQuantity);
                            boolean bCanInsert = true;
                            // An existing productLines entry whose status equals the item's code
                            // is updated in place, and no new line is added. unitPrice gets the
                            // entered quantity, selected gets the inStock text, and quantity gets
                            // the price.
                            if (ProductSelectionDialog.this.holder.activity.productLines.size() > 0) {
                                int index = 0;
                                while (index < ProductSelectionDialog.this.holder.activity.productLines.size()) {
                                    if (ProductSelectionDialog.this.holder.activity.productLines.get(index).status.equals(id)) {
                                        ProductSelectionDialog.this.holder.activity.productLines.get(index).unitPrice = productQuantity;
                                        ProductSelectionDialog.this.holder.activity.productLines.get(index).selected = String.valueOf(brand);
                                        ProductSelectionDialog.this.holder.activity.productLines.get(index).quantity = price;
                                        bCanInsert = false;
                                        // Setting index to size ends the scan after the first
                                        // match, so only the first matching line is updated.
                                        index = ProductSelectionDialog.this.holder.activity.productLines.size();
                                    }
                                    index++;
                                }
                            }
                            // New lines go both to tempTempCarts, which counts only what this save
                            // inserted, and to productLines, which the order list shows.
                            if (bCanInsert) {
                                String.valueOf(dbAmt);
                                CartItem singleItem = new CartItem(id, productId, productName, productQuantity, price, id, brand, id2, itemcode, weight, size, Tax);
                                tempTempCarts.add(singleItem);
                                String.valueOf(dbAmt);
                                ProductSelectionDialog.this.holder.activity.productLines.add(new CartItem(id, productId, productName, productQuantity, price, id, brand, id2, itemcode, weight, size, Tax));
                            }
                            // The refresh and total recalculation run once per checked item,
                            // inside the loop.
                            ProductSelectionDialog.this.holder.activity.productAdapter.notifyDataSetChanged();
                            Activity_CreatePO.recalculateTotals(ProductSelectionDialog.this.holder.activity);
                        }
                    }
                    System.out.println("list:" + ProductSelectionDialog.this.holder.activity.productLines.size());
                    // Only newly inserted lines count. If every checked item matched an existing
                    // line, those lines are updated, but the toast shows and the dialog stays
                    // open.
                    if (tempTempCarts.size() == 0) {
                        Toast.makeText(ProductSelectionDialog.this.holder.activity.activity, "Please select at least one product", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.dismiss();
                    }
                } else {
                    // On a failed check the message is shown and nothing is merged.
                    app.sync.AppUtils.showMessage(view, message);
                }
            }
        });
        addProductsCallback.activity.searchResultAdapter.notifyDataSetChanged();
        // Typing filters filteredItems by case-insensitive substring match on each item's id and
        // makes the result the new selectedItems.
        addProductsCallback.activity.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard; the filtering happens as the text changes.
                AppUtils.getInstance().hideKeyboard(ProductSelectionDialog.this.holder.activity);
                return true;
            }

            @Override
            public final boolean onQueryTextChange(String Text) {
                AddProductsCallback addProductsCallback2 = ProductSelectionDialog.this.holder;
                ArrayList<OrderLine> filter_tempProductChoiceList = addProductsCallback2.activity.filteredItems;
                // Both sides are lowercased with the default locale. An empty query matches every
                // item in filteredItems.
                String query = Text.toLowerCase();
                ArrayList<OrderLine> newlist = new ArrayList<>();
                for (OrderLine dataItem : filter_tempProductChoiceList) {
                    if (dataItem.id.toLowerCase().contains(query)) {
                        newlist.add(dataItem);
                    }
                }
                // Row positions captured by listeners now index into this new list, so rows bind
                // to the filtered items.
                addProductsCallback2.activity.selectedItems = newlist;
                AddProductsCallback addProductsCallback3 = ProductSelectionDialog.this.holder;
                CardViewAdapter cardViewAdapter = addProductsCallback3.activity.searchResultAdapter;
                ArrayList<OrderLine> selectedItems = addProductsCallback3.activity.selectedItems;
                ArrayList<OrderLine> arrayList = new ArrayList<>();
                // The adapter gets a fresh list holding the same item objects, so edits made in
                // rows still change the items shared with filteredItems.
                cardViewAdapter.items = arrayList;
                arrayList.clear();
                cardViewAdapter.items.addAll(selectedItems);
                cardViewAdapter.notifyDataSetChanged();
                // An empty result hides the list and shows the no-record text; any match shows the
                // list again.
                if (ProductSelectionDialog.this.holder.activity.selectedItems.size() > 0) {
                    ProductSelectionDialog.this.holder.activity.productsRecyclerView.setVisibility(View.VISIBLE);
                    ProductSelectionDialog.this.holder.activity.statusText.setVisibility(View.GONE);
                    return true;
                }
                ProductSelectionDialog.this.holder.activity.productsRecyclerView.setVisibility(View.GONE);
                ProductSelectionDialog.this.holder.activity.statusText.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    /**
     * holder supplies the activity whose lists and views this dialog uses. products only decides
     * which view starts visible.
     */
    public ProductSelectionDialog(AddProductsCallback addProductsCallback, JSONArray jSONArray) {
        this.holder = addProductsCallback;
        this.products = jSONArray;
    }
}
