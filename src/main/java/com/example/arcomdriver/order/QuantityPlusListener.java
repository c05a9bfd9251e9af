/*
 * Raises one cart row's quantity by one on each click. It redraws the line amount from the stored
 * unit price and the new quantity, writes the quantity back to the cart entry, and then refreshes
 * the activity's totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.activity.ScreenUtils;

// Increments the quantity and updates the line amount
public final class QuantityPlusListener implements View.OnClickListener {

    public final CartItemBinder    binder;
    public final EditText          quantityInput;
    public final int               index;
    public final AppCompatTextView amountView;

    public QuantityPlusListener(CartItemBinder binder, EditText quantityInput, int index,
                         AppCompatTextView amountView) {
        this.binder        = binder;
        this.quantityInput = quantityInput;
        this.index         = index;
        this.amountView    = amountView;
    }

    @Override
    public final void onClick(View v) {
        // Integer.parseInt needs whole-number text; empty or decimal text throws
        // NumberFormatException, which nothing here catches.
        int currentQty = Integer.parseInt(quantityInput.getText().toString());
        quantityInput.setText(String.valueOf(currentQty + 1));

        // Example: 2 becomes 3, and a price of 4.00 then gives a line amount of 12.0.
        double quantity  = Double.parseDouble(quantityInput.getText().toString());
        double unitPrice = Double.parseDouble(binder.activity.cartItems.get(index).price);
        double lineAmount = unitPrice * quantity;
        String formatted = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineAmount);
        amountView.setText(formatted);

        binder.activity.cartItems.get(index).quantity = quantityInput.getText().toString();
        binder.activity.updateTotals();
    }
}
