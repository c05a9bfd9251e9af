/*
 * Lowers one cart row's quantity by one on each click. It redraws the row's line amount from the
 * stored unit price and the new quantity, writes the quantity back to the cart entry, and asks the
 * activity to refresh its totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.activity.ScreenUtils;

// Decrements the quantity and updates the line amount
public final class QuantityMinusListener implements View.OnClickListener {

    public final CartItemBinder    binder;
    public final EditText          quantityInput;
    public final int               index;
    public final AppCompatTextView amountView;

    public QuantityMinusListener(CartItemBinder binder, EditText quantityInput, int index,
                          AppCompatTextView amountView) {
        this.binder        = binder;
        this.quantityInput = quantityInput;
        this.index         = index;
        this.amountView    = amountView;
    }

    @Override
    public final void onClick(View v) {
        // When the field reads 1 the click does nothing, so stepping down from a higher count
        // stops at 1.
        if (ScreenUtils.textAsInt(quantityInput) != 1) {
            int currentQty = Integer.parseInt(quantityInput.getText().toString());
            quantityInput.setText(String.valueOf(currentQty - 1));

            // The quantity is read back from the field after setText. Example: 4 becomes 3, and a
            // price of 2.50 then gives 7.5.
            double quantity  = Double.parseDouble(quantityInput.getText().toString());
            double unitPrice = Double.parseDouble(binder.activity.cartItems.get(index).price);
            double lineAmount = unitPrice * quantity;
            String formatted = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineAmount);
            amountView.setText(formatted);

            binder.activity.cartItems.get(index).quantity = quantityInput.getText().toString();
            binder.activity.updateTotals();
        }
    }
}
