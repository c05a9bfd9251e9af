/*
 * Recomputes a row's amount as the user edits the price, storing the new price text in the
 * record's owner so later quantity changes and the save button use it.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/** Updates the row's amount label as the user types a price. */
public final class RowAmountWatcher implements TextWatcher {
    public final ProductRowBinder binder;
    public final EditText qtyText;
    public final EditText priceText;
    public final int position;
    public final AppCompatTextView amountView;

    public RowAmountWatcher(int p, EditText q, EditText priceText, AppCompatTextView amount, ProductRowBinder b) {
        this.binder = b; this.qtyText = q; this.priceText = priceText;
        this.position = p; this.amountView = amount;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText quantity = this.qtyText;
        // Blank quantity leaves both the record and the amount label untouched.
        if (!quantity.getText().toString().trim().equals("")) {
            double b;
            if (!TextUtils.isEmpty(s)) {
                // A price that reads as 0 or less, or an empty edit, sets owner to "0" and shows
                // 0.00.
                if (androidx.emoji2.text.WidgetUtils.readNumber(priceText) > 0) {
                    binder.task.route.routeProducts.get(position).owner = priceText.getText().toString();
                    // Quantity comes from textAsInt, then is widened to double for the product.
                    double quan = androidx.activity.ScreenUtils.textAsInt(quantity);
                    // E.g. quantity 3 and price "1.25" give 3.75; owner keeps the text exactly as
                    // typed.
                    b = quan * Double.parseDouble( binder.task.route.routeProducts.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( b));
                } else {
                    binder.task.route.routeProducts.get(position).owner ="0";
                    amountView.setText(Activity_OrdersHistory.currencySymbol +"0.00");
                }
            } else {
                binder.task.route.routeProducts.get(position).owner ="0";
                amountView.setText(Activity_OrdersHistory.currencySymbol +"0.00");
            }
        }
    }
    public void afterTextChanged(Editable s) {}
}
