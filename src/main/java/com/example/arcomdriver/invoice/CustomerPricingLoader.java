/*
 * Opens a full-screen dialog listing the customer pricing rules that match one product, for the
 * cart row at index, and lets the user search and pick one. It resets the activity's
 * customerPrices and filteredCustomerPrices lists, stores the dialog's list view, empty-state text
 * and adapter on the activity, and fills customerPrices from the activity's customerRuleProducts
 * JSON array. The search box replaces the adapter's items with a filtered copy, and a tap goes to
 * RuleItemClickListener, which applies the rule through those shared lists and closes this dialog.
 * The loader is handed to that listener, which reads activity and index from it.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomerPriceAdapter;
import app.model.CustomerPriceItem;
import app.sync.AppUtils;

import com.bmobile.order.R;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerPricingLoader implements Runnable {
    public final Activity_GenerateInvoice activity;
    public final int index;
    public final String productId;
    /**
     * Passed into every CustomerPriceItem built here.
     */
    public final String pricingId;

    public CustomerPricingLoader(Activity_GenerateInvoice activity_generateInvoice, int adapterPosition, String productid, String customerstring) {
        this.activity = activity_generateInvoice;
        this.index = adapterPosition;
        this.productId = productid;
        this.pricingId = customerstring;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        // Fresh lists on each run, so rules from a previous product are not kept; the empty
        // filtered list also makes a tap use the full list until a search is typed.
        activity.customerPrices = new ArrayList<CustomerPriceItem>();
        activity.customerPrices.clear();
        activity.filteredCustomerPrices = new ArrayList<CustomerPriceItem>();
        activity.filteredCustomerPrices.clear();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.acticity_customerpricingrule, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        SearchView mSearch_rule = (SearchView) dialogView.findViewById(R.id.search_custpricingrules);
        activity.noRecordText = (AppCompatTextView) dialogView.findViewById(R.id.txt_nop_record);
        activity.customerPriceList = (RecyclerView) dialogView.findViewById(R.id.ry_custpricinglist);
        View mToolbar_crule = dialogView.findViewById(R.id.toolbar_c);
        mToolbar_crule.setOnClickListener(new DismissDialogListener(alertDialog));


        // The adapter is built on customerPrices, and each match added below calls
        // notifyDataSetChanged.
        activity.customerPriceAdapter = new CustomerPriceAdapter(activity.customerPrices);

        activity.customerPriceList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        DividerItemDecoration operationItemDecoration = new DividerItemDecoration(activity.customerPriceList.getContext(), DividerItemDecoration.VERTICAL);
        activity.customerPriceList.addItemDecoration(operationItemDecoration);
        activity.customerPriceList.addItemDecoration(new ItemSpacingDecoration(activity));

        activity.customerPriceList.setAdapter(activity.customerPriceAdapter);

        // Taps on rows reach RuleItemClickListener, which gets this loader and the dialog so it
        // can update the cart row and dismiss.
        activity.customerPriceList.addOnItemTouchListener(new RecyclerItemClickListener(activity, null, new RuleItemClickListener(this, alertDialog)));


        System.out.println("CustomerRuleProducts---" + activity.customerRuleProducts);

        System.out.println("ProductID_---" + productId);

        // Every entry of customerRuleProducts is read; only those whose productid equals productId
        // become list items.
        for (int k = 0; k < activity.customerRuleProducts.length(); k++) {

            try {

                JSONObject jsonObject = null;
                // getString throws JSONException when a key is missing, and the catch below
                // rethrows it as a RuntimeException, ending the loop.
                jsonObject = activity.customerRuleProducts.getJSONObject(k);

                final String pricename = jsonObject.getString("pricename");
                final String productid = jsonObject.getString("productid");
                final String cpvalue = jsonObject.getString("cpvalue");
                final String createdon = jsonObject.getString("createdon");
                final String productname = jsonObject.getString("productname");
                final String pricecode = jsonObject.getString("pricecode");
                final String price = jsonObject.getString("price");
                final String differenceprice = jsonObject.getString("differenceprice");
                final String productimage = jsonObject.getString("productimage");
                final String customerpriceid = jsonObject.getString("customerpriceid");


                // runOnUiThread runs the block at once when called on the UI thread and queues it
                // otherwise; the values reach it through the final locals above.
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void run() {
                        System.out.println("productid---" + productid);
                        if (productId.equals(productid)) {
                            // cpvalue is parsed as a double before AppUtils.formatAmount formats
                            // it, so a non-numeric cpvalue throws NumberFormatException here.
                            activity.customerPrices.add(new CustomerPriceItem(pricename, AppUtils.formatAmount(Double.parseDouble(cpvalue)), productname, pricecode, price, differenceprice, productimage, pricingId, customerpriceid));

                            /**
                             * Refresh the adapter
                             */
                            activity.customerPriceAdapter.notifyDataSetChanged();
                        }

                    }
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        }


        /**
         * Search in the pricing list
         */

        mSearch_rule.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance().hideKeyboard(activity);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the full customerPrices list, not the previous result,
                // so deleting characters widens the list again; an empty query keeps every item
                // because every string contains the empty string.
                activity.filteredCustomerPrices = filter(activity.customerPrices, newText);
                activity.customerPriceAdapter.replaceItems(activity.filteredCustomerPrices);
                // With no matches the list is hidden and the no-record text is shown instead.
                if (activity.filteredCustomerPrices.size() > 0) {
                    activity.customerPriceList.setVisibility(View.VISIBLE);
                    activity.noRecordText.setVisibility(View.GONE);
                } else {
                    activity.customerPriceList.setVisibility(View.GONE);
                    activity.noRecordText.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });


    }

    /**
     * Keeps the items whose product name, price name or price code contains the query, ignoring case.
     */
    private static ArrayList<CustomerPriceItem> filter(ArrayList<CustomerPriceItem> items, String query) {
        // Query and fields are lower-cased with the default locale, e.g. query "AB" matches a
        // price code "xAbc".
        String lowerCaseQuery = query.toString().toLowerCase();
        ArrayList<CustomerPriceItem> filteredList = new ArrayList<>();
        for (CustomerPriceItem item : items) {
            String productName = item.productName.toLowerCase();
            String priceName = item.priceName.toLowerCase();
            String priceCode = item.priceCode.toLowerCase();
            // An item is kept when any one of the three fields matches, and the order of the input
            // list is preserved.
            if (productName.contains(lowerCaseQuery) || priceName.contains(lowerCaseQuery) || priceCode.contains(lowerCaseQuery)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }


}
