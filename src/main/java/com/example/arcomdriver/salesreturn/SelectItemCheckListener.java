/*
 * Records the tick state of a row's checkbox on the cart item at the bound position, redraws the
 * list and recomputes the totals.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.CheckBox;

public final class SelectItemCheckListener implements View.OnClickListener {

    public final CartItemBinder owner;
    public final int position;

    public SelectItemCheckListener(CartItemBinder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is set on the row's AddchkSelected view, which must be a CheckBox for this
        // cast.
        CheckBox chkSelected = (CheckBox) v;
        if (chkSelected.isChecked()) {
            // selected holds the text "true" or "false", not a boolean.
            owner.activity.cartItems.get(position).selected = String.valueOf(true);
            owner.activity.cartItems.get(position).checkedValue = String.valueOf(owner.activity.cartItems.get(position).checkedValue);
            owner.activity.cartAdapter.notifyDataSetChanged();
        } else {
            if (chkSelected.isChecked()) { return; }
            owner.activity.cartItems.get(position).selected = String.valueOf(false);
            owner.activity.cartItems.get(position).checkedValue = String.valueOf(owner.activity.cartItems.get(position).checkedValue);
            owner.activity.cartAdapter.notifyDataSetChanged();
        }
        // Runs after either branch, so ticking and unticking both update the totals.
        owner.activity.calculateTotals();
    }
}
