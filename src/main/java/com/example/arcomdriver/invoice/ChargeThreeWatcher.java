/*
 * Reacts to each edit of the third extra charge field. Empty text shows "0.0" and runs
 * ChargeThreeResetTask. Text while the subtotal is not positive only shows "0.0", and any other
 * text runs ChargeThreeUpdateTask. The zero label here is "0.0", not the "0.00" used for charge
 * one.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeThreeWatcher implements TextWatcher {

    public final Activity_GenerateInvoice activity;

    public ChargeThreeWatcher(Activity_GenerateInvoice activity) {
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
            // True also for a zero, negative or NaN subTotal; only the label changes, and
            // chargeThreeAmount and grandTotal keep their earlier values.
            if (!(activity.subTotal > 0.0)) {
                AppCompatTextView chargeThreeTextView = activity.chargeThreeText;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", chargeThreeTextView);
                return;
            }
            command = new ChargeThreeUpdateTask(this);
        } else {
            AppCompatTextView chargeThreeTextView = activity.chargeThreeText;
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append(Activity_OrdersHistory.currencySymbol);
            amountBuilder.append("0.0");
            chargeThreeTextView.setText(amountBuilder.toString());
            command = new ChargeThreeResetTask(this);
        }

        // runOnUiThread runs the task immediately when already on the UI thread, otherwise it
        // queues it there.
        activity.runOnUiThread(command);
    }
}
