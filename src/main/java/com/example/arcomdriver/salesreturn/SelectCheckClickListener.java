/*
 * Marks a cart row as selected or not from its checkbox, storing the flag as the string "true" or
 * "false". It then refreshes the whole list and the totals.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.CheckBox;

public final class SelectCheckClickListener implements View.OnClickListener {
    public final CartItemBinder.UpdateRow binder;
    public final int position;

    public SelectCheckClickListener(CartItemBinder.UpdateRow binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A CheckBox toggles its state before calling its click listener, so isChecked() here
        // returns the new state.
        CheckBox chkRel = (CheckBox) v;
        if (chkRel.isChecked()) {
            binder.activity.cartItems.get(position).selected = String.valueOf(true);
            // lineFlag and lineOption are rewritten with their own string form. The two branches
            // differ only in the selected value.
            binder.activity.cartItems.get(position).lineFlag = String.valueOf(binder.activity.cartItems.get(position).lineFlag);
            binder.activity.cartItems.get(position).lineOption = String.valueOf(binder.activity.cartItems.get(position).lineOption);
            binder.activity.cartAdapter.notifyDataSetChanged();
            binder.activity.updateTotals();
        } else if (!chkRel.isChecked()) {
            binder.activity.cartItems.get(position).selected = String.valueOf(false);
            binder.activity.cartItems.get(position).lineFlag = String.valueOf(binder.activity.cartItems.get(position).lineFlag);
            binder.activity.cartItems.get(position).lineOption = String.valueOf(binder.activity.cartItems.get(position).lineOption);
            binder.activity.cartAdapter.notifyDataSetChanged();
            binder.activity.updateTotals();
        }
    }
}
