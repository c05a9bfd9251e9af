/*
 * Raises a cart row's quantity by one when clicked, with no upper bound. It writes the new
 * quantity into the field and shows price times quantity as the line total. It then stores the
 * quantity text in the cart item and recalculates the invoice totals.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityIncrementListener implements View.OnClickListener {

    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final AppCompatTextView totalView;

    public QuantityIncrementListener(CartItemBinder cartItemBinder, EditText quantityText,
                              int index, AppCompatTextView totalView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.totalView = totalView;
    }

    @Override
    public final void onClick(View view) {
        // An empty field counts as 0 and a decimal quantity loses its fraction, so "" gives 1.
        int val = (int) InvoiceFormActivity.number(quantityText.getText().toString());
        // Example: field "4" becomes "5"; with price "1.25" the line total passed to amountText is
        // 6.25.
        quantityText.setText(String.valueOf(val + 1));
        double quntVal = Double.parseDouble(quantityText.getText().toString());
        double d = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).price) *
                quntVal;
        totalView.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d));

        // Saved back before calculateTotals so the recalculation sees the new quantity.
        cartItemBinder.activity.cartItems.get(index).quantity = quantityText.getText().toString();
        cartItemBinder.activity.calculateTotals();
    }
}
