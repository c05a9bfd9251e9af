/*
 * Reacts to each edit of the create-invoice charge field with one of three outcomes: apply the
 * parsed charge, show a zero charge without storing it, or clear the stored charge. Only
 * onTextChanged does work. It passes that work to runOnUiThread, which runs it at once because
 * text watchers are already called on the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Watches the charge input field.
public final class ChargeFieldWatcher implements TextWatcher {
    public final Activity_CreateInvoice invoice;

    public ChargeFieldWatcher(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Runnable runnable;
        if (!TextUtils.isEmpty(charSequence)) {
            // When there is text but itemsTotal is zero or below, the view shows a zero charge,
            // while chargeAmount and the grand total keep their previous values.
            if (invoice.itemsTotal > 0) {
                runnable = new ApplyChargeRunnable(this);
            } else {
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", invoice.chargeView);
                return;
            }
        } else {
            // For an empty field, the view is reset here and ClearChargeRunnable then zeroes
            // chargeAmount and recomputes the total.
            invoice.chargeView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            runnable = new ClearChargeRunnable(this);
        }
        invoice.runOnUiThread(runnable);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
