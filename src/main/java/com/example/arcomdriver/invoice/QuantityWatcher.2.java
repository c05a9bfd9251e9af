package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.z_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Writes quantity edits into the cart item and refreshes the line and invoice totals.
 */
public final class QuantityWatcher implements TextWatcher {

    public final CartItemBinder cartItemBinder;
    public final EditText quantityText;
    public final int index;
    public final AppCompatTextView totalView;

    public QuantityWatcher(CartItemBinder cartItemBinder, EditText quantityText, int index, AppCompatTextView
            totalView) {
        this.cartItemBinder = cartItemBinder;
        this.quantityText = quantityText;
        this.index = index;
        this.totalView = totalView;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().length() > 0) {
            if (m_2.l(quantityText) > 0.0) {
                // Example: a quantity of 3 at a price of "2.50" gives a line total of 7.50.
                double quantityVal = m_2.v(quantityText);
                double lineTotal = quantityVal * Double.parseDouble(cartItemBinder.activity.cartItems.get(index).price);
                z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineTotal, totalView);

                // The raw text is stored, so the item keeps exactly what was typed.
                cartItemBinder.activity.cartItems.get(index).quantity = quantityText.getText().toString();
                cartItemBinder.activity.calculateTotals();
            } else {
                z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, totalView);

                // A zero or empty quantity becomes 1; setText re-enters this watcher, which then
                // takes the positive branch.
                cartItemBinder.activity.cartItems.get(index).quantity = "1";
                quantityText.setText("1");
                // The row is redrawn so it shows the corrected quantity.
                cartItemBinder.activity.cartAdapter.g(index);
                cartItemBinder.activity.calculateTotals();
            }
        } else {
            z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, totalView);

            cartItemBinder.activity.cartItems.get(index).quantity = "1";
            quantityText.setText("1");
            cartItemBinder.activity.cartAdapter.g(index);
            cartItemBinder.activity.calculateTotals();
        }
    }
}
