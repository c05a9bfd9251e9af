/*
 * Reacts to each edit of the tax field and picks between recalculating tax, showing it as zero, or
 * removing it from the grand total.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxWatcher implements TextWatcher {
    public final Activity_GenerateInvoiceRoute route;

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (!TextUtils.isEmpty(charsequence)) {
            // Gated on selectedTotal, the base TaxUpdater taxes, rather than on subTotal as the
            // shipping and discount watchers are; text with a selected total of zero or less shows
            // 0.00 without touching taxAmount, and empty text shows 0.00 and runs TaxResetter.
            if (route.selectedTotal > 0.0D) {
                route.runOnUiThread(new TaxUpdater(this));
                return;
            }
            AppCompatTextView appcompattextview = route.taxView;
            WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", appcompattextview);
        } else {
            AppCompatTextView appcompattextview1 = route.taxView;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            stringbuilder1.append("0.00");
            // Set here because TaxResetter redraws only the payable amount.
            appcompattextview1.setText(stringbuilder1.toString());
            route.runOnUiThread(new TaxResetter(this));
        }
    }

    public TaxWatcher(Activity_GenerateInvoiceRoute invoiceroute) {
        route = invoiceroute;
    }
}
