/*
 * Reacts to each edit of the shipping-charge field and picks which task updates the screen's
 * shipping and grand totals.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class ChargeWatcher implements TextWatcher {
    public final Activity_GenerateInvoiceRoute route;

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // Three cases: text with a positive subtotal runs ChargeUpdater; text with a subtotal of
        // zero or less only shows 0.00, leaving shippingCharge and the grand total as they were;
        // empty text shows 0.00 and runs ChargeResetter to drop shipping from the total.
        if (!TextUtils.isEmpty(charsequence)) {
            if (route.subTotal > 0.0D) {
                route.runOnUiThread(new ChargeUpdater(this));
                return;
            }
            AppCompatTextView appcompattextview = route.shippingChargeView;
            WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", appcompattextview);
        } else {
            AppCompatTextView appcompattextview1 = route.shippingChargeView;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            stringbuilder1.append("0.00");
            // The label is set directly here, since ChargeResetter redraws only the payable
            // amount.
            appcompattextview1.setText(stringbuilder1.toString());
            route.runOnUiThread(new ChargeResetter(this));
        }
    }

    public ChargeWatcher(Activity_GenerateInvoiceRoute invoiceroute) {
        route = invoiceroute;
    }
}
