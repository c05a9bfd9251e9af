/*
 * Routes taps on a pricing-rule row to the runnable that applies that rule to the cart. If a
 * search has left filteredPriceItems non-empty, the tapped position indexes that list; otherwise
 * it indexes the full customerPriceItems list. The chosen runnable is posted to the UI thread, and
 * long presses do nothing.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import recycler.RowBinder;

public final class PricingRuleItemClickListener implements RowBinder {
    public final CustomerPricingRuleDialogRunnable owner;
    public final AlertDialog dialog;

    public PricingRuleItemClickListener(CustomerPricingRuleDialogRunnable runnable, AlertDialog dialog) {
        this.owner = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position) {
        CustomerPricingRuleDialogRunnable runnable = this.owner;
        Runnable action;
        if (runnable.activity.filteredPriceItems.size() > 0) {
            action = new ApplyPriceRuleSelectionRunnable(this, position);
        } else {
            action = new ApplyCustomerPriceRuleRunnable(this, position);
        }
        runnable.activity.runOnUiThread(action);
    }

    @Override
    public final void onLongItemClick() {
    }
}
