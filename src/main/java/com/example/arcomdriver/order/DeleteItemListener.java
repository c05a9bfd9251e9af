package com.example.arcomdriver.order;

import android.view.View;
import android.widget.Toast;

// Removes an item from the cart and refreshes the list
public final class DeleteItemListener implements View.OnClickListener {

    public final CartItemBinder binder;
    public final int            index;

    public DeleteItemListener(CartItemBinder binder, int index) {
        this.binder = binder;
        this.index  = index;
    }

    /**
     * The id is recorded before the removal, because items.get(index) refers to a different entry
     * afterwards.
     */
    @Override
    public final void onClick(View v) {
        // Remember the id of the removed item
        binder.activity.removedItemIds.add(binder.activity.cartItems.get(index).itemId);
        binder.activity.cartItems.remove(index);
        // The list is refreshed right after removal so rows rebind with shifted indexes; listeners
        // hold their index from bind.
        binder.activity.cartAdapter.notifyDataSetChanged();
        binder.activity.updateTotals();
        Toast.makeText(binder.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
