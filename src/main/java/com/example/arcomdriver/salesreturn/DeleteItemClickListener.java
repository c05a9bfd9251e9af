/*
 * Removes a row's item from the create screen's cart, records its itemId in deletedItemIds,
 * refreshes the list and totals and shows a toast.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.Toast;

public final class DeleteItemClickListener implements View.OnClickListener {

    public final CartItemBinder owner;
    public final int position;

    public DeleteItemClickListener(CartItemBinder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The id is read before removal, while position still points at this item.
        owner.activity.deletedItemIds.add(owner.activity.cartItems.get(position).itemId);
        owner.activity.cartItems.remove(position);
        // A full refresh lets the remaining rows be bound again with their shifted positions.
        owner.activity.cartAdapter.notifyDataSetChanged();
        owner.activity.calculateTotals();
        Toast.makeText(owner.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
