/*
 * Keeps one cart row's quantity, line total and stock warning in step with its quantity field,
 * acting after each edit. A positive quantity updates the row's total view and stored quantity and
 * recomputes the invoice totals. Unless stock checking is off, it may also show a one-time
 * over-stock alert anchored on anchorView. Empty or non-positive input shows a zero total and
 * stores quantity "0".
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityTextWatcher implements TextWatcher {
    public final CartItemBinder cartBinder;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView totalView;
    public final int limit;
    public final View anchorView;

    public QuantityTextWatcher(CartItemBinder cartBinder, EditText quantityField, int position,
                         AppCompatTextView totalView, int limit, View anchorView) {
        this.cartBinder = cartBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.totalView = totalView;
        this.limit = limit;
        this.anchorView = anchorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CartItemBinder binder = cartBinder;
        int pos = position;

        if (editable.toString().length() > 0 && androidx.emoji2.text.WidgetUtils.readDouble(quantityField) > 0.0) {
            // Here price holds the number typed in the field, and orderValue is the row's stored
            // unit price. For a typed 4 and a stored price of "2.50", subtotal is 10.0.
            double price = androidx.emoji2.text.WidgetUtils.readNumber(quantityField);
            double orderValue = Double.parseDouble(binder.invoice.orderItems.get(pos).price);

            double subtotal = orderValue * price;
            androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, subtotal, totalView);
            // The stored quantity is the raw field text, and it is set before updateTotals so that
            // the recomputed totals include it.
            binder.invoice.orderItems.get(pos).quantity = quantityField.getText().toString();
            binder.invoice.updateTotals();

            // Stock mode "None" clears the row's alert flag and skips every stock comparison.
            if (Activity_OrdersHistory.stockCheckMode.equals("None")) {
                binder.invoice.orderItems.get(pos).stockAlert = "false";
            } else {
                double availableQty = Double.parseDouble(binder.invoice.orderItems.get(pos).onHand);

                // An alert needs the typed quantity to exceed both the row's on-hand value and
                // limit, and the row's stockAlert flag to be "true". For on hand 3 and limit 5,
                // typing 6 shows the alert and typing 4 does not. The flag is cleared before the
                // alert is shown, so later edits do not repeat it until the flag is "true" again.
                if (availableQty < androidx.emoji2.text.WidgetUtils.readDouble(quantityField)) {
                    String checkQtyStr = String.valueOf(limit);

                    if (!checkQtyStr.isEmpty()) {
                        double Checkqty = Double.parseDouble(checkQtyStr);

                        if (Checkqty < androidx.emoji2.text.WidgetUtils.readDouble(quantityField)) {
                            if (binder.invoice.orderItems.get(pos).stockAlert.equals("true")) {
                                binder.invoice.orderItems.get(pos).stockAlert = "false";
                                binder.invoice.showQuantityAlert(pos, anchorView, String.valueOf(Checkqty), "Items");
                            }
                        }
                    }
                }
            }
        } else {
            androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, totalView);
            binder.invoice.orderItems.get(pos).quantity = "0";
            binder.invoice.updateTotals();
        }
    }
}
