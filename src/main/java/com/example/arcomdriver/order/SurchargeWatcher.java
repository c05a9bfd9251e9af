/*
 * Watches the create-order surcharge field and posts work to the UI thread. A non-empty value with
 * a positive subtotal posts SurchargeUpdater. A non-empty value with no subtotal only shows zero,
 * leaving the stored amount alone. An emptied field shows zero and posts SurchargeResetUpdater,
 * which zeroes the amount and rebuilds the total.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class SurchargeWatcher implements TextWatcher {
    public final Activity_CreateOrder outer;

    public SurchargeWatcher(Activity_CreateOrder activity) {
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
        if(!TextUtils.isEmpty(charSequence)) {
            if (this.outer.subtotal > 0) {
                updater = new SurchargeUpdater(this);
            } else {
                this.outer.surchargeView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                return;
            }
        }else {
            this.outer.surchargeView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            updater = new SurchargeResetUpdater(this);
        }
        this.outer.runOnUiThread(updater);
    }
}
