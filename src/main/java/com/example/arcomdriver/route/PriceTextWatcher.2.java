package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Watches a price field on Activity_CreateInvoiceRoute and keeps its tax view in step. A zero tax
 * value is shown whenever the field is empty or taxableSubTotal is not positive.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final /* synthetic */ Activity_CreateInvoiceRoute owner;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    public PriceTextWatcher(Activity_CreateInvoiceRoute activity_CreateInvoiceRoute) {
        this.owner = activity_CreateInvoiceRoute;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        Activity_CreateInvoiceRoute activity_CreateInvoiceRoute;
        Runnable runnable;
        if (!TextUtils.isEmpty(charSequence)) {
            activity_CreateInvoiceRoute = this.owner;
            // No taxable amount: show a zero tax value instead of recalculating
            if (!(activity_CreateInvoiceRoute.taxableSubTotal > 0.0)) {
                AppCompatTextView taxView = activity_CreateInvoiceRoute.taxView;
                StringBuilder text = new StringBuilder();
                text.append(Activity_OrdersHistory.currencySymbol);
                text.append("0.00");
                taxView.setText(text.toString());
                return;
            }
            // Only a non-empty field with a positive taxable subtotal gets a FeeUpdateTask. An
            // empty field sets zero tax and then runs FeeResetTask.
            runnable = new FeeUpdateTask(this);
        } else {
            activity_CreateInvoiceRoute = this.owner;
            activity_CreateInvoiceRoute.taxView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            runnable = new FeeResetTask(this);
        }
        // Both tasks are posted through runOnUiThread. The early return above skips this, so no
        // task runs when the subtotal is not positive.
        activity_CreateInvoiceRoute.runOnUiThread(runnable);
    }
}
