/*
 * Dismisses the pricing-rule dialog when the toolbar that CustomerPricingRuleDialogRunnable
 * attaches it to is clicked.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClosePricingDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ClosePricingDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
