package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Keeps the discount display and grand total in step with the discount percent input.
 */
public final class DiscountTextWatcher implements TextWatcher {

    public final Activity_GenerateInvoice activity;

    public DiscountTextWatcher(Activity_GenerateInvoice activity) {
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
            // With no positive subtotal the display reads zero, but discountAmount and grandTotal
            // are left as they were.
            if (!(activity.subTotal > 0.0)) {
                AppCompatTextView discountTextView = activity.discountText;
                m_2.u(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", discountTextView);
                return;
            }
            command = new DiscountUpdateTask(this);
        } else {
            // When the input is cleared the amount resets to zero and the total is recomputed
            // without the discount.
            AppCompatTextView discountTextView = activity.discountText;
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append(Activity_OrdersHistory.currencySymbol);
            amountBuilder.append("0.00");
            discountTextView.setText(amountBuilder.toString());
            command = new DiscountResetTask(this);
        }

        // Each branch that reaches here has set command.
        activity.runOnUiThread(command);
    }
}
