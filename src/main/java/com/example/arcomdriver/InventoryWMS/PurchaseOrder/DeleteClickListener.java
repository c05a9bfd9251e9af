/*
 * Handles a product row's delete button: it removes the line at the captured position from
 * productLines, clears and re-notifies the list, and recomputes totals.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.Toast;

public final class DeleteClickListener implements View.OnClickListener {
    private final ProductRowBinder binder;
    private final int position;

    public DeleteClickListener(ProductRowBinder binder, int removePosition) {
        this.binder = binder;
        this.position = removePosition;
    }

    @Override
    public void onClick(View v) {
        // The index is the one captured when ProductRowBinder wired the row; removing it shifts
        // every later line down by one.
        binder.activity.productLines.remove(position);
        binder.activity.itemsRecyclerView.removeAllViews();
        binder.activity.productAdapter.notifyDataSetChanged();
        Activity_CreatePO.recalculateTotals(binder.activity);
        Toast.makeText(binder.activity, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
}
