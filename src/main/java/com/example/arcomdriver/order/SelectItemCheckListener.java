/*
 * Copies a cart row's checkbox state into its cart entry, then refreshes the list and the
 * activity's totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.CheckBox;

// Updates the item's selection state and refreshes the list
public final class SelectItemCheckListener implements View.OnClickListener {

    public final CartItemBinder binder;
    public final int            index;

    public SelectItemCheckListener(CartItemBinder binder, int index) {
        this.binder = binder;
        this.index  = index;
    }

    @Override
    public final void onClick(View v) {
        // The listener only works on a CheckBox; any other view type fails this cast.
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            // selected holds the string "true" or "false", not a boolean; both branches then
            // refresh in the same order.
            binder.activity.cartItems.get(index).selected = String.valueOf(true);
            binder.activity.cartAdapter.notifyDataSetChanged();
            binder.activity.updateTotals();
        } else if (!checkBox.isChecked()) {
            binder.activity.cartItems.get(index).selected = String.valueOf(false);
            binder.activity.cartAdapter.notifyDataSetChanged();
            binder.activity.updateTotals();
        }
    }
}
