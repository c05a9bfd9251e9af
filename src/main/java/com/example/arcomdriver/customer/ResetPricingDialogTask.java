package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;

/**
 * Background task that runs on UI thread to reset Pricing Dialog
 */
public final class ResetPricingDialogTask implements Runnable {
    public final PricingItemsLoader.NotesPanelHolder holder;

    public ResetPricingDialogTask(PricingItemsLoader.NotesPanelHolder holder) {
        this.holder = holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // Hides both loaders, then dismisses the static pricing dialog only if it exists and is
        // showing.
        holder.owner.fragment.loadingHelper.hideLoader();
        ActivityCustomerPricingInfo.progressHelper.hideLoader();
        Dialog pricingDialog = ActivityCustomerPricingInfo.pricingDialog;
        if (pricingDialog != null) {
            if (pricingDialog.isShowing()) {
                ActivityCustomerPricingInfo.pricingDialog.dismiss();
            }
        }
    }

}
