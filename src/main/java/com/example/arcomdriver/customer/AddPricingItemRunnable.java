/*
 * Builds a Customer from one row of pricing data and appends it to the activity's allCustomers
 * list when the callback's name is "All" or equals the row's category. It then shows or hides the
 * activity's emptyAnimation on the UI thread, depending on whether that list holds anything. The
 * email field can be set after construction and before run, since customer() copies it onto each
 * Customer it builds.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import app.customer.callbacks.CustomerHistoryCallback;
import app.model.Customer;

public final class AddPricingItemRunnable implements Runnable {


    /**
     * Supplies the filter name and the activity whose list and empty animation this row updates.
     */
    public final CustomerHistoryCallback pricingActivity;

    public final String itemCode;
    public final String itemName;
    public final String itemDescription;
    public final String itemCategory;
    public final String itemPrice;
    /** The customer's email, kept on the row for the list's search. */
    public String email = "";

    public AddPricingItemRunnable(CustomerHistoryCallback pricingActivity, String itemCode, String itemName, String itemDescription, String itemCategory, String itemPrice) {
        this.pricingActivity = pricingActivity;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.itemCategory = itemCategory;
        this.itemPrice = itemPrice;
    }

    /** The row's customer with its email. */
    private Customer customer() {
        // Only the description is trimmed; code, name, category and price pass through unchanged.
        Customer customer = new Customer(itemCode, itemName, itemDescription.trim(), itemCategory, itemPrice);
        customer.email = email;
        return customer;
    }

    @Override
    public void run() {
        // Kiểm tra thuộc tính `name` của `pricingActivity` và xử lý logic tương ứng
        if (pricingActivity.name.equals("All")) {
            // With the name "All", every row is added; with the name "A", only rows whose
            // itemCategory is "A" are added.
            pricingActivity.activity.allCustomers.add(customer());
        } else if (pricingActivity.name.equals(itemCategory)) {
            pricingActivity.activity.allCustomers.add(customer());
        }
        // The size counts every row added so far, not just this one. So a skipped row still hides
        // the animation if earlier rows were added, and the animation only turns visible while the
        // list is empty.
        int size = pricingActivity.activity.allCustomers.size();
        if (size > 0) {
            pricingActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pricingActivity.activity.emptyAnimation.setVisibility(View.GONE);
                }
            });
        } else {
            pricingActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pricingActivity.activity.emptyAnimation.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
