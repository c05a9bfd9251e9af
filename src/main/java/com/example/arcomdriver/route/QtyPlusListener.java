/*
 * Raises a row's quantity by one when its plus control is clicked, but only while the row's
 * availQty is greater than the number in the edit field. The ProductRowBinder form edits
 * spareItems. The CartItemBinder form, picked when owner is non-null, edits cartItems. In both
 * forms the row's quantity is set to the field text afterwards, whether or not it grew.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * QtyPlusListener: increments the product quantity on a product row, capped by the row's available quantity.
 */
public final class QtyPlusListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final AppCompatEditText qtyField;
    public final int position;

    public QtyPlusListener(ProductRowBinder rowBinder, AppCompatEditText qtyField, int position) {
        this.owner = null;
        this.text = null;
        this.rowBinder = rowBinder;
        this.qtyField = qtyField;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner != null) {
            onClickForRouteLoading(view);
            return;
        }
        if (androidx.appcompat.widget.ViewHelper.hasText(this.qtyField, "")) {
            this.qtyField.setText("1");
        }

        // Both sides are parsed as int, so the cap compares numbers. For example, with availQty
        // "5", a field of "4" becomes "5" and a field of "5" stays "5". Non-numeric text makes
        // parseInt throw NumberFormatException.
        if (Integer.parseInt(this.rowBinder.owner.activity.spareItems.get(this.position).availQty) > Integer.parseInt(this.qtyField.getText().toString())) {
            int newQty = Integer.parseInt(this.qtyField.getText().toString()) + 1;
            this.qtyField.setText(String.valueOf(newQty));
            //Get and set qty on plus click
            this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();
        }

        // This runs even when the cap blocked the increment, so a number typed into the field is
        // still saved.
        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();

    }

    // The ForRouteLoading variant, merged from QtyPlusListener.2
    public final CartItemBinder owner;
    public final AppCompatEditText text;

    private void onClickForRouteLoading(View view) {
        // An empty field counts as "1" before the cap check. For example, with availQty "3", one
        // click on a blank field shows "2".
        if (text.getText().toString().equals(""))
            text.setText("1");
        CartItemBinder binder = owner;
        if (Integer.parseInt(binder.owner.activity.cartItems.get(position).availQty) > Integer.parseInt(text.getText().toString())) {
            int qty = Integer.parseInt(text.getText().toString()) + 1;
            text.setText(String.valueOf(qty));
            binder.owner.activity.cartItems.get(position).quantity = text.getText().toString();
        }
        // This saves the field text even when availQty blocked the increment.
        binder.owner.activity.cartItems.get(position).quantity = text.getText().toString();
    }

    public QtyPlusListener(CartItemBinder owner, AppCompatEditText text, int position) {
        this.rowBinder = null;
        this.qtyField = null;
        this.owner = owner;
        this.text = text;
        this.position = position;
    }
}
