/*
 * Recomputes the amount of a row in the filtered search list as its price is edited, storing the
 * price text in that record's owner. Because routeCustomers holds the same records as
 * routeProducts, the new price also reaches the save button.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/** Search-dialog MtProduct row: recompute amount when price is typed directly. */
public final class SearchAmountWatcher implements android.text.TextWatcher {
    public final ProductRowBinder binder;
    public final EditText priceText;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public SearchAmountWatcher(int p, EditText priceText, EditText qtyText, AppCompatTextView amount, ProductRowBinder b) {
        this.binder = b; this.priceText = priceText; this.position = p;
        this.qtyText = qtyText; this.amountView = amount;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            try {
                // A non-numeric price is caught and printed with no change; a non-integer quantity
                // is caught after owner is already updated.
                if (Double.parseDouble(priceText.getText().toString()) > 0.0) {
                    binder.task.route.routeCustomers.get(position).owner = priceText.getText().toString();
                    // E.g. quantity "4" and price "0.75" give 3.0 before formatting.
                    double amount = Integer.parseInt(qtyText.getText().toString())
                            * Double.parseDouble(binder.task.route.routeCustomers.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( amount));
                } else {
                    // Zero or negative prices are stored as "0" with a 0.00 amount.
                    binder.task.route.routeCustomers.get(position).owner = "0";
                    amountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
                }
            } catch (NumberFormatException ex) {
                System.out.println("ex:" + ex.getMessage());
            }
        } else {
            // Clearing the price field does the same as a zero price.
            binder.task.route.routeCustomers.get(position).owner = "0";
            androidx.emoji2.text.WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", amountView);
        }
    }
    public void afterTextChanged(Editable s) {}
}
