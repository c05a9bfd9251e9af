/*
 * Click handler for a cart row's delete button on the create-order screen. It removes the item at
 * its bound position from the activity's cart list, recomputes totals, shows a confirmation toast
 * and redraws the list. Totals are recomputed after the removal, so the deleted line no longer
 * counts.
 */
package com.example.arcomdriver.order;

import android.view.View;
import android.widget.Toast;

public final class CartDeleteListener implements View.OnClickListener {
    public final CartItemBinder outer;
    public final int position;

    public CartDeleteListener(CartItemBinder binder, int position) {
        this.outer = binder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.outer.outer.cartItems.remove(this.position);
        this.outer.outer.calculateTotals();
        Toast.makeText(this.outer.outer, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
        this.outer.outer.cartAdapter.notifyDataSetChanged();
    }
}
