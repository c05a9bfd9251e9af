/*
 * Checkbox handler for a create-order cart row. It copies the box's checked state into the item's
 * selected field as "true" or "false", redraws the cart list and recomputes the order totals.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.CheckBox;

public final class CartSelectListener implements View.OnClickListener {
    public final CartItemBinder outer;
    public final int position;

    public CartSelectListener(CartItemBinder cartItemBinder, int position) {
        this.outer = cartItemBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = ((CheckBox)view).isChecked();
        if(isChecked) {
            this.outer.outer.cartItems.get(this.position).selected = String.valueOf(true);
            this.outer.outer.cartAdapter.notifyDataSetChanged();
        }else {
            isChecked = ((CheckBox)view).isChecked();
            if (!isChecked) {
                this.outer.outer.cartItems.get(this.position).selected = String.valueOf(false);
                this.outer.outer.cartAdapter.notifyDataSetChanged();
            } else {
                return;
            }
        }

        // Totals are recomputed after either branch, following the selection change.
        this.outer.outer.calculateTotals();
    }
}
