/*
 * Raises a row's quantity by one when its plus button is tapped, on the create screen or, with an
 * UpdateRow, on the edit screen. Without a source document nothing caps the step; with one, it is
 * skipped once the stored quantity reaches the item's availableQuantity. After a step the row
 * amount becomes the new quantity times the item's price, the text is stored as the item's
 * quantity and the totals are recomputed.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class PlusClickListener implements View.OnClickListener {

    /**
     * Fields from the first constructor; the second leaves them null and sets binder,
     * quantityInput and amountView instead.
     */
    public final CartItemBinder owner;
    public final EditText quantityText;
    public final int position;
    public final AppCompatTextView totalView;
    /** Set by the second constructor, for rows of the edit screen's cart. */
    public final CartItemBinder.UpdateRow binder;
    public final EditText quantityInput;
    public final AppCompatTextView amountView;

    public PlusClickListener(CartItemBinder owner, EditText quantityText, int position, AppCompatTextView totalView) {
        this.owner = owner;
        this.quantityText = quantityText;
        this.position = position;
        this.totalView = totalView;
        this.binder = null;
        this.quantityInput = null;
        this.amountView = null;
    }

    public PlusClickListener(CartItemBinder.UpdateRow binder, EditText quantityInput, int position, AppCompatTextView amountView) {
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
        // sourceType "0" means no source document, so the quantity has no upper limit.
        if (owner.activity.sourceType.equals("0")) {
            int count = Integer.parseInt(quantityText.getText().toString());
            // Integer.parseInt needs a whole number in the field. The setText runs the field's
            // quantity watcher before the lines below price and store the same text.
            quantityText.setText(String.valueOf(count + 1));
            double quantity = Double.parseDouble(quantityText.getText().toString());
            double itemPrice = Double.parseDouble(owner.activity.cartItems.get(position).price);
            double amount = quantity * itemPrice;
            // For example "2" becomes "3" and with price "2.5" the row shows the currency symbol
            // with 7.5.
            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount, totalView);
            owner.activity.cartItems.get(position).quantity = quantityText.getText().toString();
            owner.activity.calculateTotals();
        } else {
            // Both stored strings must parse as numbers; Double.parseDouble throws
            // NumberFormatException otherwise.
            double itemQty = Double.parseDouble(owner.activity.cartItems.get(position).quantity);
            double avaQty = Double.parseDouble(owner.activity.cartItems.get(position).availableQuantity);
            // Increments stop once the stored quantity reaches the available quantity; for
            // example with 5 available the quantity cannot go from 5 to 6.
            if (itemQty >= avaQty) {
                return;
            }
            // Stored quantity 4 with 5 available passes the check, and the field goes to 5.
            int count = Integer.parseInt(quantityText.getText().toString());
            quantityText.setText(String.valueOf(count + 1));
            double quantity = Double.parseDouble(quantityText.getText().toString());
            double itemPrice = Double.parseDouble(owner.activity.cartItems.get(position).price);
            double amount = quantity * itemPrice;
            ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount, totalView);
            owner.activity.cartItems.get(position).quantity = quantityText.getText().toString();
            owner.activity.calculateTotals();
        }
    }

    private void onUpdateRowClick() {
        // The edit screen keys the limit on its own referenceType, with "0" meaning no limit, and
        // recomputes through updateTotals.
        if (binder.activity.referenceType.equals("0")) {
            quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) + 1));
            double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);
            androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total, amountView);
            binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
            binder.activity.updateTotals();
        } else {

            // The comparison uses the quantity before the increment. With returnable 3 and
            // quantity 3, the step does not run.
            if (Double.parseDouble(binder.activity.cartItems.get(position).quantity) < Double.parseDouble(binder.activity.cartItems.get(position).availableQuantity)) {

                // With quantity 2 and returnable 3 the field becomes 3 and "3" is stored, so the
                // next tap is skipped.
                quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) + 1));
                double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);
                androidx.activity.ScreenUtils.setRawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total, amountView);
                binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
                binder.activity.updateTotals();
            }


        }
    }
}
