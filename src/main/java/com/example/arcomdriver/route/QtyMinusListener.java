/*
 * Lowers a row's quantity by one when its minus control is clicked, and writes the new value both
 * to the edit field and to the row's quantity string. The ProductRowBinder form edits spareItems.
 * The CartItemBinder form, picked when owner is non-null, edits cartItems. position indexes the
 * list at the moment of the click.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * QtyMinusListener: decrements the product quantity on a product row.
 */
public final class QtyMinusListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final AppCompatEditText qtyField;
    public final int position;

    public QtyMinusListener(ProductRowBinder rowBinder, AppCompatEditText qtyField, int position) {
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

        // parseInt throws NumberFormatException for text such as "2a". For example, "3" becomes
        // "2".
        int newQty = Integer.parseInt(this.qtyField.getText().toString()) - 1;
        this.qtyField.setText(String.valueOf(newQty));
        // The quantity is stored as the field's text after setText, not as the int.
        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();

        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = this.qtyField.getText().toString();

    }

    // The ForRouteLoading variant, merged from QtyMinusListener.2
    public final CartItemBinder owner;
    public final AppCompatEditText text;

    private void onClickForRouteLoading(View view) {
        AppCompatEditText editText = text;
        // An empty field counts as "1", so a click on a blank field leaves "0".
        if (editText.getText().toString().equals(""))
            editText.setText("1");

        // Non-numeric text makes parseInt throw NumberFormatException.
        int qty = Integer.parseInt(editText.getText().toString()) - 1;
        editText.setText(String.valueOf(qty));
        owner.owner.activity.cartItems.get(position).quantity = editText.getText().toString();
        owner.owner.activity.cartItems.get(position).quantity = editText.getText().toString();
    }

    public QtyMinusListener(CartItemBinder owner, AppCompatEditText text, int position) {
        this.rowBinder = null;
        this.qtyField = null;
        this.owner = owner;
        this.text = text;
        this.position = position;
    }
}
