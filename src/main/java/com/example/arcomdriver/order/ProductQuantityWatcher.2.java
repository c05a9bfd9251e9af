package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;
import androidx.activity.z_2;

// Reacts to quantity text changes and updates the line amount and the limit warning
public final class ProductQuantityWatcher implements TextWatcher {

    public final CartItemBinder       binder;
    public final EditText             quantityInput;
    public final int                  index;
    public final AppCompatTextView    amountView;
    public final int                  availableQty;
    public final View                 itemView;

    public ProductQuantityWatcher(CartItemBinder binder, EditText quantityInput, int index,
                           AppCompatTextView amountView, int availableQty, View itemView) {
        this.binder        = binder;
        this.quantityInput = quantityInput;
        this.index         = index;
        this.amountView    = amountView;
        this.availableQty  = availableQty;
        this.itemView      = itemView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Recomputes the line amount from the typed quantity and stores it on the item, then refreshes
     * the order totals.
     */
    @Override
    public final void afterTextChanged(Editable s) {
        // An empty field, or a quantity of zero or less, takes the else branch and zeroes the line
        // instead of parsing.
        if (s.toString().length() > 0 && m_2.l(quantityInput) > 0) {
            double quantity = m_2.v(quantityInput);
            // unitPrice is stored as text, so a non-numeric price throws NumberFormatException
            // here.
            double unitPrice = Double.parseDouble(binder.activity.items.get(index).unitPrice);
            // Example: quantity 3 at unit price 2.50 gives a line amount of 7.50.
            double lineAmount = quantity * unitPrice;
            z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, lineAmount, amountView);
            // The raw text is stored, not the parsed number, so the item keeps exactly what the
            // user typed.
            binder.activity.items.get(index).quantity = quantityInput.getText().toString();
            binder.activity.updateTotals();

            // With discount type "None" the warning flag is always cleared and no limit check
            // runs.
            if (Activity_OrdersHistory.discountType.equals("None")) {
                binder.activity.items.get(index).limitWarningShown = "false";
            } else if (!(Double.parseDouble(binder.activity.items.get(index).availableQty)
                    < m_2.l(quantityInput))
                    || String.valueOf(availableQty).length() == 0) {
                // within limit — no warning
            } else {
                // The limit comes from the int captured at bind time, not from the item's current
                // availableQty string.
                double limit = Double.parseDouble(String.valueOf(availableQty));
                if (limit < m_2.l(quantityInput)
                        && binder.activity.items.get(index).limitWarningShown.equals("true")) {
                    // Reset warning flag
                    binder.activity.items.get(index).limitWarningShown = "false";
                    // Runs only when the quantity is over the limit and the warning was already
                    // shown; the flag is cleared first.
                    binder.activity.applyItemChange(index, itemView, String.valueOf(limit), "Items");
                }
            }
        } else {
            // Empty or non-positive input shows zero and stores "0" so the totals treat the line
            // as empty.
            z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, 0.0, amountView);
            binder.activity.items.get(index).quantity = "0";
            binder.activity.updateTotals();
        }
    }
}
