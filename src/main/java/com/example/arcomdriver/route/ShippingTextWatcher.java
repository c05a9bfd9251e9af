/*
 * Recomputes shipping and totals on the generate-invoice screen as the shipping field is edited,
 * reaching the activity through the InvoiceDetailsParser that created it. Non-empty text with a
 * positive selectedTotal sets shippingCharge and grandTotal and updates both views. Empty text
 * shows zero shipping and posts a ShippingResetRunnable to reset the totals.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.sync.AppUtils;

public final class ShippingTextWatcher implements TextWatcher {
    public final InvoiceDetailsParser parser;

    public ShippingTextWatcher(InvoiceDetailsParser invoiceDetailsParser) {
        this.parser = invoiceDetailsParser;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // All work happens in onTextChanged; the before and after hooks are empty.
        if (!TextUtils.isEmpty(charSequence)) {
            Activity_GenerateInvoiceRoute activity = parser.routeHolder.activity;
            if (activity.selectedTotal > 0.0) {
                try {
                    // The value is read from the edit field itself, not from charSequence.
                    activity.shippingCharge = Double.parseDouble(activity.shippingChargeEdit.getText().toString());
                } catch (NumberFormatException e) {
                    // A lone "." or "-" counts as 0.
                    activity.shippingCharge = 0;
                }
                System.out.println("Shipping is not validating");
                parser.routeHolder.activity.shippingChargeView.setText(Activity_OrdersHistory.currencySymbol + parser.routeHolder.activity.shippingCharge);
                // For example selectedTotal 100.0 and shipping 5.0 give grandTotal 105.0, which
                // the payable view shows.
                double tot = activity.selectedTotal + activity.shippingCharge;
                activity.grandTotal = tot;
                activity.payableAmountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(parser.routeHolder.activity.grandTotal));
            } else {
                // With no positive selectedTotal only the shipping view is zeroed; shippingCharge
                // and grandTotal keep their earlier values.
                activity.shippingChargeView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            }
        } else {
            parser.routeHolder.activity.shippingChargeView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            // The reset is posted to the UI thread rather than run inline.
            parser.routeHolder.activity.runOnUiThread(new ShippingResetRunnable(this));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
