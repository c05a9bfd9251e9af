/*
 * Watches the tax field and picks the runnable that recomputes the tax and grand total:
 * TaxUpdateRunnable for any text, TaxResetRunnable when the field is empty.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxTextWatcher implements TextWatcher {
    public final Activity_UpdateSalesReturn activity;

    public TaxTextWatcher(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override public final void afterTextChanged(Editable s) { }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Runnable runnable;
        if (!TextUtils.isEmpty(s)) {
            runnable = new TaxUpdateRunnable(this);
        } else {
            // The tax label is reset here, before the reset runnable, because that runnable
            // changes only the tax amount and the grand total.
            activity.taxAmountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            runnable = new TaxResetRunnable(this);
        }
        // This is called from the UI thread, so the chosen runnable runs at once.
        activity.runOnUiThread(runnable);
    }
}
