/*
 * Lowers a cart row's quantity by one when clicked, but only while the field holds more than 1. It
 * writes the new quantity into the field and shows price times quantity as the line total. It then
 * saves the quantity text back into the cart item and recalculates the invoice totals.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityDecrementListener implements View.OnClickListener {

    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final AppCompatTextView totalView;

    public QuantityDecrementListener(CartItemBinder cartItemBinder, EditText quantityText,
                              int index, AppCompatTextView totalView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.totalView = totalView;
    }

    @Override
    public final void onClick(View view) {
        // At 1 or below the click does nothing.
        // An empty field counts as 0 and a decimal quantity loses its fraction.
        if ((int) InvoiceFormActivity.number(quantityText.getText().toString()) > 1) {
            int val = (int) InvoiceFormActivity.number(quantityText.getText().toString());
            quantityText.setText(String.valueOf(val - 1));
            // Reads back the text just written, so the value is val - 1 as a double.
            double quntVal = Double.parseDouble(quantityText.getText().toString());
            // The item's price text must parse as a number or this throws; for example price
            // "2.50" with quantity 3 lowered to 2 gives a line total of 5.0.
            double d = Double.parseDouble(cartItemBinder.activity.cartItems.get(index).price) *
                    quntVal;
            totalView.setText(ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, d));

            // Stored as text, matching the type of the item's quantity field.
            cartItemBinder.activity.cartItems.get(index).quantity = quantityText.getText().toString();
            cartItemBinder.activity.calculateTotals();
        }
    }
}
