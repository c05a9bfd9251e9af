/*
 * Plus button for a create-order cart row. It adds one to the quantity and shows the new quantity
 * times the item's stored price. It stores the quantity on the item and recomputes the order
 * totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

public final class CartQuantityPlusListener implements View.OnClickListener {
    public final CartItemBinder outer;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;

    public CartQuantityPlusListener(CartItemBinder binder, EditText quantityField, int position, AppCompatTextView amountView) {
        this.outer = binder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.quantityField;
        StringBuilder stringBuilder;
        String currentText = editText.getText().toString();
        // An empty field counts as zero, so it becomes "1"; "4" becomes "5". Text that is not an
        // integer makes Integer.parseInt throw.
        editText.setText(String.valueOf((currentText.isEmpty() ? 0 : Integer.parseInt(currentText)) + 1));
        double quantity = Double.parseDouble(editText.getText().toString());
        double price = Double.parseDouble(this.outer.outer.cartItems.get(this.position).price);
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        // Unformatted amount, e.g. quantity 5 with price "1.5" shows 7.5.
        stringBuilder.append(quantity * price);
        this.amountView.setText(stringBuilder.toString());
        this.outer.outer.cartItems.get(this.position).quantity = editText.getText().toString();
        this.outer.outer.calculateTotals();
    }
}
