/*
 * Lowers a row's quantity by one when its minus button is tapped, for the create screen or, when
 * built with an UpdateRow, for the edit screen. The quantity field is decremented, the row amount
 * is set to the new quantity times the item's price, the text is stored as the item's quantity and
 * the screen totals are recomputed. A quantity of exactly 1 is left alone.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class MinusClickListener implements View.OnClickListener {

    /**
     * Fields from the first constructor; the second leaves them null.
     */
    public final CartItemBinder owner;
    public final EditText quantityText;
    public final int position;
    public final AppCompatTextView totalView;
    /** Set by the second constructor, for rows of the edit screen's cart. */
    public final CartItemBinder.UpdateRow binder;
    public final EditText quantityInput;
    public final AppCompatTextView amountView;

    /**
     * Create-screen form; binder stays null so onClick takes the create path.
     */
    public MinusClickListener(CartItemBinder owner, EditText quantityText, int position, AppCompatTextView totalView) {
        this.owner = owner;
        this.quantityText = quantityText;
        this.position = position;
        this.totalView = totalView;
        this.binder = null;
        this.quantityInput = null;
        this.amountView = null;
    }

    public MinusClickListener(CartItemBinder.UpdateRow binder, EditText quantityInput, int position, AppCompatTextView amountView) {
        this.owner = null;
        this.quantityText = null;
        this.totalView = null;
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View v) {
        // A non-null binder marks an edit-screen row.
        if (binder != null) {
            onUpdateRowClick();
            return;
        }
        if (WidgetUtils.readNumber(quantityText) != 1.0) {
            // The field must hold a whole number, as Integer.parseInt throws NumberFormatException
            // on text such as "2.5".
            int count = Integer.parseInt(quantityText.getText().toString());
            // Setting the text runs the quantity watcher on this field first; the lines after then
            // price and store the new value. For example "3" becomes "2" and with price "4" the
            // row shows 8.
            quantityText.setText(String.valueOf(count - 1));
            double quantity = Double.parseDouble(quantityText.getText().toString());
            double itemPrice = Double.parseDouble(owner.activity.cartItems.get(position).price);
            double amount = quantity * itemPrice;

            String amountText = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
            totalView.setText(amountText);

            owner.activity.cartItems.get(position).quantity = quantityText.getText().toString();
            owner.activity.calculateTotals();
        }
    }

    private void onUpdateRowClick() {
        if (androidx.emoji2.text.WidgetUtils.readNumber(quantityInput) != 1) {
            quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) - 1));
            double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);

            String amount = androidx.activity.ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total);
            amountView.setText(amount);

            binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
            // The edit screen recomputes through updateTotals rather than calculateTotals.
            binder.activity.updateTotals();
        }
    }
}
