/*
 * Shows a full-screen, searchable list of customer pricing rules for one cart line of
 * Activity_UpdateOrder and applies the tapped rule to that line. run resets the activity's full
 * and filtered rule lists and binds the activity's adapter and recycler view to the full list. It
 * then walks activity.customerRuleProducts and posts each entry that matches productId onto the UI
 * thread as a list item. Typing in the search box rebuilds the filtered list and swaps it into the
 * adapter. A tap reads from whichever list the adapter last showed, writes the price and rule id
 * into cartItems at position, refreshes the cart and closes the dialog.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.CustomerPriceAdapter;
import app.model.CustomerPriceItem;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerPricingRuleDialog implements Runnable {
    /**
     * Holds all state shared with the handlers: both rule lists, the adapter, the recycler view,
     * the empty-text view, the cart items and the cart adapter.
     */
    public final Activity_UpdateOrder activity;
    /**
     * Index into activity.cartItems of the line being priced, not a row of this dialog's list.
     */
    public final int position;
    /**
     * Rule id currently on the cart line; it is given to every list item built below, alongside
     * that rule's own id.
     */
    public final String customerPriceId;
    public final String productId;

    @SuppressLint("Range")
    public final void run() {
        // Fresh lists on each open, so rules from an earlier product do not carry over. The
        // adapter below is built over this new full list.
        this.activity.customerPriceItems = new ArrayList();
        this.activity.customerPriceItems.clear();
        this.activity.filteredCustomerPriceItems = new ArrayList();
        this.activity.filteredCustomerPriceItems.clear();
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        final View view = activity.getLayoutInflater().inflate(R.layout.acticity_customerpricingrule, null);
        AlertDialog.Builder params = builder1;
        params.setView(view);
        params.setCancelable(false);
        final AlertDialog alertDialog = ScreenUtils.showDialog(builder1, false);
        SearchView search_custpricingrules = view.findViewById(R.id.search_custpricingrules);
        // Stored on the activity rather than in locals, so the search listener can switch between
        // the list and the "no record" text.
        this.activity.noRecordText = view.findViewById(R.id.txt_nop_record);
        this.activity.customerPriceRecyclerView = view.findViewById(R.id.ry_custpricinglist);
        view.findViewById(R.id.toolbar_c).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        activity.customerPriceAdapter = new CustomerPriceAdapter(activity.customerPriceItems);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        activity.customerPriceRecyclerView.setLayoutManager(mLayoutManager);
        WidgetUtils.setDefaultAnimator(activity.customerPriceRecyclerView);
        activity.customerPriceRecyclerView.addItemDecoration(new ItemSpacingDecoration(activity));
        activity.customerPriceRecyclerView.setAdapter(activity.customerPriceAdapter);
        activity.customerPriceRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, activity.customerPriceRecyclerView, new RowBinder() {
            public void onLongItemClick() {
            }

            public void onItemClick(View view, final int position) {
                // An empty filtered list means no search has narrowed the rows yet, so the tapped
                // position indexes the full list. After a search, the adapter shows the filtered
                // list and position indexes that list instead.
                activity.runOnUiThread(activity.filteredCustomerPriceItems.size() > 0 ? new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    public final void run() {
                        // Picking the rule already applied to the line restores its regular price
                        if (CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.get(position).selectedCustomerPriceId.equals(CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.get(position).customerPriceId)) {
                            Activity_UpdateOrder updateOrder = CustomerPricingRuleDialog.this.activity;
                            updateOrder.cartItems.get(CustomerPricingRuleDialog.this.position).price = CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.get(position).price;
                            CustomerPricingRuleDialog.this.activity.cartItems.get(CustomerPricingRuleDialog.this.position).customerPriceId = "";
                        } else {
                            Activity_UpdateOrder updateOrder2 = CustomerPricingRuleDialog.this.activity;
                            // Otherwise the line takes the tapped rule's value as its price and
                            // the rule's own id as its customerPriceId.
                            updateOrder2.cartItems.get(CustomerPricingRuleDialog.this.position).price = CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.get(position).customerPriceValue;
                            CustomerPricingRuleDialog.this.activity.cartItems.get(CustomerPricingRuleDialog.this.position).customerPriceId = CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.get(position).customerPriceId;
                        }
                        // The whole cart list is redrawn, and the dialog closes after a single
                        // pick.
                        CustomerPricingRuleDialog.this.activity.cartAdapter.notifyDataSetChanged();

                        alertDialog.dismiss();

                    }
                } : new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    public final void run() {
                        // Same toggle as the branch above, but reading customerPriceItems because
                        // no filtered rows exist.
                        if (CustomerPricingRuleDialog.this.activity.customerPriceItems.get(position).selectedCustomerPriceId.equals(CustomerPricingRuleDialog.this.activity.customerPriceItems.get(position).customerPriceId)) {
                            Activity_UpdateOrder updateOrder = CustomerPricingRuleDialog.this.activity;
                            updateOrder.cartItems.get(CustomerPricingRuleDialog.this.position).price = CustomerPricingRuleDialog.this.activity.customerPriceItems.get(position).price;
                            CustomerPricingRuleDialog.this.activity.cartItems.get(CustomerPricingRuleDialog.this.position).customerPriceId = "";
                        } else {
                            Activity_UpdateOrder updateOrder2 = CustomerPricingRuleDialog.this.activity;
                            updateOrder2.cartItems.get(CustomerPricingRuleDialog.this.position).price = CustomerPricingRuleDialog.this.activity.customerPriceItems.get(position).customerPriceValue;
                            CustomerPricingRuleDialog.this.activity.cartItems.get(CustomerPricingRuleDialog.this.position).customerPriceId = CustomerPricingRuleDialog.this.activity.customerPriceItems.get(position).customerPriceId;
                        }
                        CustomerPricingRuleDialog.this.activity.cartAdapter.notifyDataSetChanged();

                        alertDialog.dismiss();


                    }
                });

            }
        }));
        PrintStream printStream = System.out;
        WidgetUtils.printAppended(new StringBuilder("Customerpriceid_---"), customerPriceId, printStream);
        System.out.println("CustomerRuleProducts---" + activity.customerRuleProducts);
        PrintStream printStream2 = System.out;
        WidgetUtils.printAppended(new StringBuilder("ProductID_---"), productId, printStream2);
        // Every rule in the array is read here, but only those whose productid equals productId
        // become items, and that test runs inside the posted runnable. Each entry must carry all
        // ten keys read below, createdon included even though its value is unused. A missing key
        // makes getString throw JSONException, which is rethrown unchecked and ends run before the
        // search listener is attached.
        for (int i = 0; i < activity.customerRuleProducts.length(); i++) {
            try {
                JSONObject jsonObject = activity.customerRuleProducts.getJSONObject(i);
                final String priceName = jsonObject.getString("pricename");
                final String itemProductId = jsonObject.getString("productid");
                final String cpValue = jsonObject.getString("cpvalue");
                String createdOn = jsonObject.getString("createdon");
                final String productName = jsonObject.getString("productname");
                final String priceCode = jsonObject.getString("pricecode");
                final String price = jsonObject.getString("price");
                final String differencePrice = jsonObject.getString("differenceprice");
                final String productImage = jsonObject.getString("productimage");
                final String itemCustomerPriceId = jsonObject.getString("customerpriceid");
                // runOnUiThread runs the task at once when already on the UI thread and queues it
                // otherwise, so items keep the array's order either way. notifyDataSetChanged
                // follows each add.
                activity.runOnUiThread(new Runnable() {
                    @SuppressLint("NotifyDataSetChanged")
                    public final void run() {
                        PrintStream out = System.out;
                        WidgetUtils.printAppended(new StringBuilder("productid---"), itemProductId, out);
                        if (productId.equals(itemProductId)) {
                            // cpvalue must parse as a double, or NumberFormatException is thrown
                            // on the UI thread. Each item receives both the cart line's rule id
                            // and this rule's own id.
                            activity.customerPriceItems.add(new CustomerPriceItem(priceName, AppUtils.formatAmount(Double.parseDouble(cpValue)), productName, priceCode, price, differencePrice, productImage, customerPriceId, itemCustomerPriceId));
                            activity.customerPriceAdapter.notifyDataSetChanged();

                        }
                    }
                });

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // Submitting only hides the keyboard; the filtering itself happens on every text change.
        search_custpricingrules.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String str) {
                AppUtils.getInstance();
                AppUtils.hideKeyboard(activity);
                return true;
            }

            public boolean onQueryTextChange(String str) {
                Activity_UpdateOrder parentActivity = CustomerPricingRuleDialog.this.activity;
                ArrayList items = parentActivity.customerPriceItems;
                // Lower-casing both sides makes the match case-insensitive. An empty query is
                // contained in every string, so clearing the box puts every row back into the
                // filtered list.
                String query = str.toString().toLowerCase();

                ArrayList filteredItems = new ArrayList();
                Iterator it = items.iterator();
                while (true) {
                    if (it.hasNext()) {
                        CustomerPriceItem customerListItem = (CustomerPriceItem) it.next();
                        String itemProductName = customerListItem.productName.toLowerCase();
                        String itemPriceName = customerListItem.priceName.toLowerCase();
                        String itemPriceCode = customerListItem.priceCode.toLowerCase();

                        // An item stays if the query is a substring of its product name, price
                        // name or price code. For example, the query "ab" keeps an item whose code
                        // is "XAB1", because "xab1" contains "ab".
                        if (!itemProductName.contains(query)) {
                            if (!(itemPriceName.contains(query) || itemPriceCode.contains(query))) {
                                continue;
                            }
                        }

                        filteredItems.add(customerListItem);

                    } else {
                        // The filtered list becomes both the activity's field and the adapter's
                        // rows, which keeps tap positions aligned with the displayed rows.
                        parentActivity.filteredCustomerPriceItems = filteredItems;
                        parentActivity.customerPriceAdapter.replaceItems(parentActivity.filteredCustomerPriceItems);
                        // With no matches, the recycler view is hidden and the "no record" text is
                        // shown; any match reverses this.
                        if (CustomerPricingRuleDialog.this.activity.filteredCustomerPriceItems.size() > 0) {
                            activity.customerPriceRecyclerView.setVisibility(View.VISIBLE);
                            activity.noRecordText.setVisibility(View.GONE);
                        } else {
                            activity.customerPriceRecyclerView.setVisibility(View.GONE);
                            activity.noRecordText.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                }
            }
        });
    }

    public CustomerPricingRuleDialog(Activity_UpdateOrder activity, int position, String customerPriceId, String productId) {
        this.activity = activity;
        this.position = position;
        this.customerPriceId = customerPriceId;
        this.productId = productId;
    }
}
