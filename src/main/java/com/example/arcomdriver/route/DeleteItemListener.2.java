package com.example.arcomdriver.route;

import android.view.View;
import android.widget.Toast;

/**
 * Removes a row's line item and records its id so the deletion can be carried forward later.
 */
public final class DeleteItemListener implements View.OnClickListener {
    public final int val$position;
    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        // The id is recorded before removal because the item is gone from the list afterwards.
        binder.route.deletedRowIds.add(binder.route.lineItems.get(val$position).id);
        binder.route.lineItems.remove(val$position);
        // A full refresh rebinds every row, so later rows get listeners with their shifted
        // positions.
        binder.route.itemAdapter.notifyDataSetChanged();
        binder.route.recalculateTotals();
        Toast.makeText(binder.route, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();

    }

    public DeleteItemListener(CartRowBinder binder, int i) {
        this.binder = binder;
        val$position = i;
    }
}
