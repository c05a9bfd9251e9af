/*
 * Removes one cart row from the sales return when its delete view is clicked. It records the
 * removed item's id on the activity, refreshes the list and the totals, then shows a confirmation
 * toast.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.Toast;

public final class DeleteClickListener implements View.OnClickListener {

    public final CartItemBinder.UpdateRow binder;
    public final int position;

    public DeleteClickListener(CartItemBinder.UpdateRow binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override public final void onClick(View v) {
        // The id is read before the remove below, because after removal get(position) would return
        // the next row or fail.
        binder.activity.removedItemIds.add(binder.activity.cartItems.get(position).itemId);
        binder.activity.cartItems.remove(position);
        binder.activity.cartAdapter.notifyDataSetChanged();
        binder.activity.updateTotals();
        Toast.makeText(binder.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
