/*
 * Reacts to each edit of the discount field and chooses whether the discount is recalculated,
 * shown as zero or cleared from the grand total.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountWatcher implements TextWatcher {
    public final Activity_GenerateInvoiceRoute route;

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Text with a positive subtotal runs DiscountUpdater; text while the subtotal is zero or
        // less only shows 0.00 and leaves discountAmount unchanged; empty text shows 0.00 and runs
        // DiscountResetter.
        if (!TextUtils.isEmpty(charsequence)) {
            // Checked against subTotal, the base the discount percentage is taken from.
            if (route.subTotal > 0.0D) {
                route.runOnUiThread(new DiscountUpdater(this));
                return;
            }
            AppCompatTextView appcompattextview = route.discountView;
            WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", appcompattextview);
        } else {
            AppCompatTextView appcompattextview1 = route.discountView;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            stringbuilder1.append("0.00");
            // Set here because DiscountResetter updates only discountAmount and the payable label.
            appcompattextview1.setText(stringbuilder1.toString());
            route.runOnUiThread(new DiscountResetter(this));
        }
    }

    public DiscountWatcher(Activity_GenerateInvoiceRoute invoiceroute) {
        route = invoiceroute;
    }
}
