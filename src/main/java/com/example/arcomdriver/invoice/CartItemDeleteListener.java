/*
 * Removes one cart row when clicked. It first records the item's id in deletedItemIds, then drops
 * the item, refreshes the adapter, recalculates the totals and shows a short confirmation toast.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.Toast;

public final class CartItemDeleteListener implements View.OnClickListener {

    public final CartItemBinder cartItemBinder;
    public final int index;

    public CartItemDeleteListener(CartItemBinder cartItemBinder, int index) {
        this.cartItemBinder = cartItemBinder;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The id must be read before remove, because afterwards this index holds the next item or
        // is past the end of the list.
        cartItemBinder.activity.deletedItemIds.add(cartItemBinder.activity.cartItems.get(index).itemId);
        cartItemBinder.activity.cartItems.remove(index);
        cartItemBinder.activity.cartAdapter.notifyDataSetChanged();
        cartItemBinder.activity.calculateTotals();

        Toast.makeText(cartItemBinder.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
