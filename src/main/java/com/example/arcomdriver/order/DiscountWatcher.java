/*
 * Watches the create-order discount field and posts work to the UI thread. A non-empty value with
 * a positive subtotal posts DiscountUpdater. A non-empty value with no subtotal only shows a zero
 * discount, leaving the stored amount unchanged. An emptied field shows zero and posts
 * DiscountResetUpdater.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class DiscountWatcher implements TextWatcher {
    public final Activity_CreateOrder outer;

    public DiscountWatcher(Activity_CreateOrder activity) {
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
                updater = new DiscountUpdater(this);
            } else {
                this.outer.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
                return;
            }
        }else {
            this.outer.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            updater = new DiscountResetUpdater(this);
        }
        this.outer.runOnUiThread(updater);
    }
}
