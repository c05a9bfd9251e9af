/*
 * Opens a full-screen dialog on the create-order screen that lists the customer pricing rules for
 * one product, so the user can pick one for the cart line at index. It resets the activity's
 * customerPriceItems and filteredPriceItems and stores the dialog's list, text view and adapter in
 * activity fields that the search listener and the apply runnables read later. It then walks the
 * activity's customerRuleProducts JSON and posts each row to the UI thread, where only rows for
 * this productId are added. Taps go through PricingRuleItemClickListener, which uses the filtered
 * list if a search has produced matches and the full list otherwise.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomerPriceAdapter;
import app.model.CustomerPriceItem;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerPricingRuleDialogRunnable implements Runnable {
    public final Activity_CreateOrder activity;
    /**
     * Position in activity.cartItems of the cart line that a chosen rule will reprice.
     */
    public final int index;
    public final String productId;
    /**
     * Passed unchanged into every CustomerPriceItem built here, alongside the row's own
     * customerpriceid.
     */
    public final String priceId;

    public CustomerPricingRuleDialogRunnable(Activity_CreateOrder order, int index, String productId, String priceId) {
        this.activity = order;
        this.index = index;
        this.productId = productId;
        this.priceId = priceId;
    }

    @Override
    @SuppressLint({"Range", "MissingInflatedId"})
    public final void run() {
        ArrayList<CustomerPriceItem> list = new ArrayList<>();
        Activity_CreateOrder createOrder = this.activity;
        // A fresh list is made each time the dialog opens, so rules from an earlier product are
        // dropped. The adapter below is built over this list field, and later adds are shown
        // through notifyDataSetChanged.
        createOrder.customerPriceItems = list;
        list.clear();
        // Because the filtered list starts empty, a tap indexes customerPriceItems until a search
        // finds something.
        createOrder.filteredPriceItems = new ArrayList<>();
        createOrder.filteredPriceItems.clear();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(createOrder, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = createOrder.getLayoutInflater().inflate(R.layout.acticity_customerpricingrule, null);
        AlertDialog.Builder params = builder;
        params.setView(view);
        params.setCancelable(false);
        AlertDialog create = androidx.activity.ScreenUtils.showDialog(builder, false);
        
        SearchView searchView = (SearchView) view.findViewById(R.id.search_custpricingrules);
        createOrder.noRecordText = (AppCompatTextView) view.findViewById(R.id.txt_nop_record);
        createOrder.customerPriceRecycler = (RecyclerView) view.findViewById(R.id.ry_custpricinglist);
        view.findViewById(R.id.toolbar_c).setOnClickListener(new ClosePricingDialogClickListener(create));
        
        createOrder.customerPriceAdapter = new CustomerPriceAdapter(createOrder.customerPriceItems);
        LinearLayoutManager manager = new LinearLayoutManager(createOrder);
        createOrder.customerPriceRecycler.setLayoutManager(manager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(createOrder.customerPriceRecycler);
        createOrder.customerPriceRecycler.addItemDecoration(new ItemSpacingDecoration(createOrder));
        createOrder.customerPriceRecycler.setAdapter(createOrder.customerPriceAdapter);
        // The click listener keeps this runnable and the dialog, so the chosen row can update the
        // cart and then close the dialog.
        createOrder.customerPriceRecycler.addOnItemTouchListener(new RecyclerItemClickListener(createOrder, createOrder.customerPriceRecycler, new PricingRuleItemClickListener(this, create)));

        System.out.println("CustomerRuleProducts---" + createOrder.customerRuleProducts);
        PrintStream out = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("ProductID_---"), this.productId, out);

        for (int i = 0; i < createOrder.customerRuleProducts.length(); i++) {
            try {
                // Every key read below is required. A missing key throws JSONException, which is
                // rethrown unchecked and stops the loop; rows already posted stay in place.
                JSONObject jsonObject = createOrder.customerRuleProducts.getJSONObject(i);
                String priceName = jsonObject.getString("pricename");
                String rowProductId = jsonObject.getString("productid");
                String cpValue = jsonObject.getString("cpvalue");
                String createdOn = jsonObject.getString("createdon");
                String productName = jsonObject.getString("productname");
                String priceCode = jsonObject.getString("pricecode");
                String price = jsonObject.getString("price");
                String diffPrice = jsonObject.getString("differenceprice");
                String productImage = jsonObject.getString("productimage");
                String customerPriceId = jsonObject.getString("customerpriceid");
                
                // The product check happens inside the posted task. Every JSON row is parsed, but
                // only rows whose productid equals this runnable's productId reach the list.
                createOrder.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public final void run() {
                        PrintStream out1 = System.out;
                        StringBuilder builder = new StringBuilder("productid---");
                        String pid = rowProductId;
                        androidx.emoji2.text.WidgetUtils.printAppended(builder, pid, out1);
                        CustomerPricingRuleDialogRunnable runnable = CustomerPricingRuleDialogRunnable.this;
                        if (runnable.productId.equals(pid)) {
                            Activity_CreateOrder target = runnable.activity;
                            // cpvalue is parsed as a double and formatted with
                            // AppUtils.formatAmount. A non-numeric value throws
                            // NumberFormatException here, on the UI thread.
                            target.customerPriceItems.add(new CustomerPriceItem(priceName, AppUtils.formatAmount(Double.parseDouble(cpValue)), productName, priceCode, price, diffPrice, productImage, runnable.priceId, customerPriceId));
                            target.customerPriceAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String query) {
                CustomerPricingRuleDialogRunnable runnable = CustomerPricingRuleDialogRunnable.this;
                Activity_CreateOrder createOrder2 = runnable.activity;
                ArrayList<CustomerPriceItem> allItems = createOrder2.customerPriceItems;
                String text = query.toString();
                createOrder2.getClass();
                // Matching is a case-insensitive substring test on product name, price name and
                // price code; for example "gal" matches the price code "GAL-01". An empty query
                // matches every item, so clearing the box brings back the full list.
                String lowerQuery = text.toLowerCase();
                ArrayList<CustomerPriceItem> filtered = new ArrayList<>();
                for (CustomerPriceItem item : allItems) {
                    String nameLower = item.productName.toLowerCase();
                    String priceNameLower = item.priceName.toLowerCase();
                    String codeLower = item.priceCode.toLowerCase();
                    if (nameLower.contains(lowerQuery) || priceNameLower.contains(lowerQuery) || codeLower.contains(lowerQuery)) {
                        filtered.add(item);
                    }
                }
                // Replacing filteredPriceItems also changes which list a later tap indexes,
                // because PricingRuleItemClickListener checks its size.
                createOrder2.filteredPriceItems = filtered;
                Activity_CreateOrder order2 = runnable.activity;
                order2.customerPriceAdapter.replaceItems(order2.filteredPriceItems);
                // With no matches the list is hidden and the no-record text is shown in its place.
                if (runnable.activity.filteredPriceItems.size() > 0) {
                    runnable.activity.customerPriceRecycler.setVisibility(View.VISIBLE);
                    runnable.activity.noRecordText.setVisibility(View.GONE);
                } else {
                    runnable.activity.customerPriceRecycler.setVisibility(View.GONE);
                    runnable.activity.noRecordText.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                AppUtils appUtils = AppUtils.getInstance();
                Activity_CreateOrder createOrder2 = CustomerPricingRuleDialogRunnable.this.activity;
                appUtils.getClass();
                // Submitting only hides the keyboard, since filtering already happened as the text
                // changed; returning true marks the event as handled.
                AppUtils.hideKeyboard(createOrder2);
                return true;
            }
        });
    }
}
