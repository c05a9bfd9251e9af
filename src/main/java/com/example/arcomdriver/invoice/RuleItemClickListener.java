/*
 * Receives taps on the customer pricing rule list and posts the matching apply step to the UI
 * thread; long presses do nothing.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import recycler.RowBinder;

public final class RuleItemClickListener implements RowBinder {
    public final CustomerPricingLoader customerPricingLoader;
    public final AlertDialog dialog;

    public RuleItemClickListener(CustomerPricingLoader customerPricingLoader_willAttachActivity, AlertDialog dialog) {
        this.customerPricingLoader = customerPricingLoader_willAttachActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(View view, int position) {

        Runnable run;
        // A non-empty filtered list means the adapter shows search results, so position is
        // resolved against that list; otherwise it is resolved against the full list.
        if (customerPricingLoader.activity.filteredCustomerPrices.size() > 0) {
            run = new ApplyListRuleRunnable(this,position);
        } else {
            run = new ApplySearchRuleRunnable(this,position);
        }
        customerPricingLoader.activity.runOnUiThread(run);


    }

    @Override
    public final void onLongItemClick() {

    }


}
