/*
 * Reacts to each edit of the second extra charge field. Empty text shows "0.0" and runs
 * ChargeTwoResetTask. Text while the subtotal is not positive only shows "0.0", and other text
 * runs ChargeTwoUpdateTask. The zero labels set here carry no "- " prefix, unlike the amount the
 * update task shows.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeTwoWatcher implements TextWatcher {

    public final Activity_GenerateInvoice activity;

    public ChargeTwoWatcher(Activity_GenerateInvoice activity) {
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
            // Also taken for a zero, negative or NaN subTotal; only the label is reset, and
            // chargeTwoAmount and grandTotal stay unchanged.
            if (!(activity.subTotal > 0.0)) {
                AppCompatTextView chargeTwoTextView = activity.chargeTwoText;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.0", chargeTwoTextView);
                return;
            }
            command = new ChargeTwoUpdateTask(this);
        } else {
            AppCompatTextView chargeTwoTextView = activity.chargeTwoText;
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append(Activity_OrdersHistory.currencySymbol);
            amountBuilder.append("0.0");
            chargeTwoTextView.setText(amountBuilder.toString());
            command = new ChargeTwoResetTask(this);
        }

        // runOnUiThread runs the task at once on the UI thread, otherwise it posts it there.
        activity.runOnUiThread(command);
    }
}
