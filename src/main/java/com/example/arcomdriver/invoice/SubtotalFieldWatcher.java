package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

// Watches the subtotal input field.
// When the user clears the field the amount is zeroed and the grand total
// recalculates; when text is entered and there is an items total, the amount
// is parsed and the grand total updates.
public final class SubtotalFieldWatcher implements TextWatcher {
    public final Activity_CreateInvoice invoice;

    public SubtotalFieldWatcher(Activity_CreateInvoice invoice) {
        this.invoice = invoice;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Both branches that recompute post their work through runOnUiThread, so the invoice
        // fields and views are updated on the activity's UI thread.
        Runnable runnable;
        if (!TextUtils.isEmpty(charSequence)) {
            // With no positive items total, typed text is not parsed. The stored subtotal and
            // grand total stay as they were, and only the view is reset.
            if (invoice.itemsTotal > 0) {
                runnable = new ApplySubtotalRunnable(this);
            } else {
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", invoice.subtotalView);
                return;
            }
        } else {
            // The empty case sets the view directly and then still queues the clear, so the grand
            // total is recalculated even when itemsTotal is zero.
            invoice.subtotalView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            runnable = new ClearSubtotalRunnable(this);
        }
        invoice.runOnUiThread(runnable);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
