/*
 * Keeps a cart row's checkbox in step with the activity's cart. Each click stores the box's new
 * state as the string "true" or "false" in the selected field of the item at the captured index.
 * It then refreshes the list adapter and recalculates the totals, so the totals follow the new
 * selection.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

public final class CartItemCheckListener implements View.OnClickListener {

    public final CartItemBinder cartItemBinder;
    /**
     * Position in activity.cartItems, fixed when the listener is built and used without a bounds
     * check, so it must still name the same item when the box is clicked.
     */
    public final int index;

    public CartItemCheckListener(CartItemBinder cartItemBinder, int index) {
        this.cartItemBinder = cartItemBinder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        CheckBox cb1 = (CheckBox) view;
        if (cb1.isChecked()) {
            cartItemBinder.activity.cartItems.get(index).selected = String.valueOf(true);
            cartItemBinder.activity.cartAdapter.notifyDataSetChanged();
            cartItemBinder.activity.calculateTotals();
        } else if (!cb1.isChecked()) {
            cartItemBinder.activity.cartItems.get(index).selected = String.valueOf(false);
            cartItemBinder.activity.cartAdapter.notifyDataSetChanged();
            cartItemBinder.activity.calculateTotals();
        }
    }
}
