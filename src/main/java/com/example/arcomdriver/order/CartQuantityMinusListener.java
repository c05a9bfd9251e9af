/*
 * Minus button for a create-order cart row. It decrements the quantity field and shows the new
 * quantity times the item's stored price. It then writes the quantity back to the item and
 * recomputes the order totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public final class CartQuantityMinusListener implements View.OnClickListener {
    public final CartItemBinder outer;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public CartQuantityMinusListener(CartItemBinder binder, EditText quantityField, int position, AppCompatTextView amountView) {
        this.outer = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        StringBuilder stringBuilder;
        EditText editText = this.quantityField;
        // The cart quantity never goes below one; an emptied field is left as it is
        if(!editText.getText().toString().isEmpty() && androidx.activity.ScreenUtils.textAsInt(editText) > 1) {
            // Setting the text also fires the quantity field's text watcher, which updates the
            // same amount, quantity and totals.
            editText.setText(String.valueOf(Integer.parseInt(editText.getText().toString()) - 1));
            double quantity = Double.parseDouble(editText.getText().toString());
            double price = Double.parseDouble(this.outer.outer.cartItems.get(this.position).price);
            stringBuilder = new StringBuilder();
            stringBuilder.append(Activity_OrdersHistory.currencySymbol);
            // The amount is appended unformatted: quantity 3 and price "2.5" show the symbol
            // followed by 7.5.
            stringBuilder.append(quantity * price);
            this.amountView.setText(stringBuilder.toString());
            // The item's quantity is updated before calculateTotals runs, so the totals use the
            // decremented value.
            this.outer.outer.cartItems.get(this.position).quantity = editText.getText().toString();
            this.outer.outer.calculateTotals();
        }
    }
}
