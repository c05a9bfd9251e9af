package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the deduction input; it mirrors DiscountWatcher but posts the deduction updaters.
 */
public final class DeductionWatcher implements TextWatcher {
    public final Activity_CreateOrder outer;

    public DeductionWatcher(Activity_CreateOrder activity) {
        this.outer = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Runnable updater;
        // Empty text resets the deduction to zero and recomputes the total.
        if(!TextUtils.isEmpty(charSequence)) {
            // With no positive subtotal, only the label is zeroed; the stored deduction and the
            // total are not touched.
            if (this.outer.subtotal > 0) {
                updater = new DeductionUpdater(this);
            } else {
                this.outer.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                return;
            }
        }else {
            this.outer.deductionView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            updater = new DeductionResetUpdater(this);
        }
        this.outer.runOnUiThread(updater);
    }
}
