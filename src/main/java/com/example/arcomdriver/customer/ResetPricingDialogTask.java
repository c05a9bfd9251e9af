package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.app.Dialog;

import app.sync.AppUtils;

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
        // Hides the shared loader, then dismisses the static pricing dialog only if it exists and is
        // showing.
        AppUtils.getInstance().hideProgress();
        Dialog pricingDialog = ActivityCustomerPricingInfo.pricingDialog;
        if (pricingDialog != null) {
            if (pricingDialog.isShowing()) {
                ActivityCustomerPricingInfo.pricingDialog.dismiss();
            }
        }
    }

}
