/*
 * Reacts to each edit of the create-invoice line-discount field. It applies the parsed discount,
 * shows a zero discount without storing it, or clears the stored discount, and hands the work to
 * runOnUiThread, which runs it at once on the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Watches the line-discount input field.
public final class LineFieldWatcher implements TextWatcher {
    public final Activity_CreateInvoice invoice;

    public LineFieldWatcher(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Runnable runnable;
        if (!TextUtils.isEmpty(charSequence)) {
            // When there is text but itemsTotal is zero or below, only the view is set to zero;
            // lineDiscount and the grand total keep their previous values.
            if (invoice.itemsTotal > 0) {
                runnable = new ApplyLineRunnable(this);
            } else {
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", invoice.lineDiscountView);
                return;
            }
        } else {
            // For an empty field, the view is reset here and ClearLineRunnable then zeroes
            // lineDiscount and recomputes the total.
            invoice.lineDiscountView.setText(Activity_OrdersHistory.currencySymbol + "0.0");
            runnable = new ClearLineRunnable(this);
        }
        invoice.runOnUiThread(runnable);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
