/*
 * Receives taps on rows of the pricing dialog and picks which list the tapped position indexes. It
 * uses filteredPrices when a search has produced matches and customerPrices otherwise. The chosen
 * runnable runs on the UI thread, updates the cart row and dismisses the dialog. Long presses are
 * ignored.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import recycler.RowBinder;

public final class PricingRuleItemClickListener implements RowBinder {
    public final CustomerPricingDialogRunnable outer;
    public final AlertDialog dialog;

    public PricingRuleItemClickListener(CustomerPricingDialogRunnable outer, AlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View b, int pos) {
        if (outer.activity.filteredPrices.size() > 0) {
            outer.activity.runOnUiThread(new SelectSearchedPriceRunnable(this, pos));
        } else {
            outer.activity.runOnUiThread(new SelectListedPriceRunnable(this, pos));
        }
    }

    @Override
    public void onLongItemClick() {}
}
