/*
 * Shows a full-screen dialog listing the customer pricing rules for one product. It resets the
 * activity's customerPrices and filteredPrices and binds a CustomerPriceAdapter over
 * customerPrices. It then scans the activity's ruleProducts array, adding each record whose
 * productid equals productId. A search box refilters customerPrices into filteredPrices as the
 * text changes. A tapped row goes to PricingRuleItemClickListener, which updates the cart row at
 * rowIndex and closes the dialog.
 */
package com.example.arcomdriver.invoice;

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

import com.bmobile.order.R;

import java.util.ArrayList;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerPricingDialogRunnable implements Runnable {
    public final Activity_CreateInvoice activity;
    /**
     * Index into the activity's cartItems that a chosen rule updates through
     * PricingRuleItemClickListener, so it must be valid there.
     */
    public final int rowIndex;
    public final String productId;
    public final String customerId;

    public CustomerPricingDialogRunnable(Activity_CreateInvoice activity, int rowIndex, String productId, String customerId) {
        this.activity = activity;
        this.rowIndex = rowIndex;
        this.productId = productId;
        this.customerId = customerId;
    }

    @Override
    @SuppressLint("Range")
    public void run() {
        // Fresh lists replace any left from an earlier dialog, so earlier results never carry
        // over. The adapter below is built over this new customerPrices list.
        activity.customerPrices = new ArrayList<>();
        activity.customerPrices.clear();
        activity.filteredPrices = new ArrayList<>();
        activity.filteredPrices.clear();
        @SuppressLint("InflateParams")
        View customerPricingLayout = activity.getLayoutInflater().inflate(R.layout.acticity_customerpricingrule, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        builder.setView(customerPricingLayout);
        // Back presses and outside taps do not close the dialog. The toolbar listener below or a
        // row selection dismisses it.
        builder.setCancelable(false);
        AlertDialog dialog;
        dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        SearchView searchShipping = (SearchView) customerPricingLayout.findViewById(R.id.search_custpricingrules);
        // These views and the adapter are stored on the activity so that the search listener below
        // can reach them.
        activity.emptyTextView = (AppCompatTextView) customerPricingLayout.findViewById(R.id.txt_nop_record);
        activity.recyclerView = (RecyclerView) customerPricingLayout.findViewById(R.id.ry_custpricinglist);
        customerPricingLayout.findViewById(R.id.toolbar_c).setOnClickListener(new DismissClickListener(dialog));
        activity.adapter = new CustomerPriceAdapter(activity.customerPrices);
        RecyclerView.LayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerView.setLayoutManager(mLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(activity.recyclerView);
        RecyclerView.ItemDecoration itemDecoration = new ItemSpacingDecoration(activity);
        activity.recyclerView.addItemDecoration(itemDecoration);
        activity.recyclerView.setAdapter(activity.adapter);
        // The same dialog is passed along so that a chosen row can dismiss it after the cart is
        // updated.
        activity.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, activity.recyclerView, new PricingRuleItemClickListener( CustomerPricingDialogRunnable.this, dialog)));

        System.out.println("CustomerRuleProducts---" + activity.ruleProducts);
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("ProductID_---"), productId, System.out);

        // Each record is read field by field. getString throws JSONException if a key is absent;
        // that is rethrown as a RuntimeException, which ends the scan and the rest of run.
        for (int k = 0; k < activity.ruleProducts.length(); k++) {
            try {
                JSONObject object1 = activity.ruleProducts.getJSONObject(k);


                final String pricingRuleName = object1.getString("pricename");
                final String productIdd = object1.getString("productid");
                final String customerPrice = object1.getString("cpvalue");
                final String createdOn = object1.getString("createdon");
                final String productName = object1.getString("productname");
                final String priceCode = object1.getString("pricecode");
                final String pricingRulePrice = object1.getString("price");
                final String discountPrice = object1.getString("differenceprice");
                final String productImage = object1.getString("productimage");
                final String pricingRuleId = object1.getString("customerpriceid");


                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // queues it, so rows may be added after this loop ends.
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {

                        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("productid---"), productIdd, System.out);
                        // Only records for this product are kept. For example, with three records
                        // of which two have a productid equal to productId, two rows appear.
                        // Double.parseDouble throws NumberFormatException when cpvalue is not
                        // numeric.
                        if (productId.equals(productIdd)) {

                            activity.customerPrices.add(new CustomerPriceItem(pricingRuleName, AppUtils.formatAmount(Double.parseDouble(customerPrice)), productName, priceCode, pricingRulePrice, discountPrice, productImage, customerId,pricingRuleId));
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                });


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        searchShipping.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(activity);
                return true;
            }


            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering always starts from the full customerPrices list. The resulting
                // filteredPrices is what PricingRuleItemClickListener checks to decide which list
                // a tapped position refers to.
                activity.filteredPrices = activity.filter(activity.customerPrices, newText.toString());
                activity.adapter.replaceItems(activity.filteredPrices);
                // An empty result hides the list and shows the empty-state text; any match
                // reverses that.
                if (activity.filteredPrices.size() > 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.emptyTextView.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

    }
}
