/*
 * Reacts to each edit of the first extra charge field and picks one of three outcomes. Empty text
 * shows a zero charge and runs ChargeOneResetTask. Text with no positive subtotal only shows zero,
 * and any other text runs ChargeOneUpdateTask. Only onTextChanged does any work.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeOneWatcher implements TextWatcher {

    public final Activity_GenerateInvoice activity;

    public ChargeOneWatcher(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        boolean empty = TextUtils.isEmpty(charSequence);

        Runnable command;
        if (!empty) {
            // Also taken when subTotal is 0, negative or NaN; this path changes only the label and
            // leaves chargeOneAmount and grandTotal as they were.
            if (!(activity.subTotal > 0.0)) {
                AppCompatTextView chargeOneTextView = activity.chargeOneText;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", chargeOneTextView);
                return;
            }
            command = new ChargeOneUpdateTask(this);
        } else {
            AppCompatTextView chargeOneTextView = activity.chargeOneText;
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append(Activity_OrdersHistory.currencySymbol);
            amountBuilder.append("0.00");
            chargeOneTextView.setText(amountBuilder.toString());
            command = new ChargeOneResetTask(this);
        }

        // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it
        // to that thread.
        activity.runOnUiThread(command);
    }
}
