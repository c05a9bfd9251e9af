/*
 * Removes one row from its binder's list when the delete control is clicked, then refreshes the
 * adapter and totals and shows a toast. The constructor and the binder decide the mode: a
 * `CartItemBinder` with a non-null `owner` (route loading), a `CartRowBinder` (generated-invoice
 * line items), or a `CartItemBinder` in route invoice mode. `position` is captured at bind time
 * and used directly as a list index.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.Toast;

public final class DeleteItemListener implements View.OnClickListener {
    
    public final CartItemBinder binder;
    public final int position;
    
    @Override
    public final void onClick(View it) {
      // `binder` is checked before `owner` because `binder` is null in the `CartRowBinder` mode.
      if (binder != null && binder.owner != null) {
          onClickForRouteLoading(it);
          return;
      }
      if (rowBinder != null) {
          onClickForGeneratedInvoice(it);
          return;
      }
      // Removes by index, then clears the recycler's child views and notifies the adapter before
      // recomputing totals, so the redrawn rows reflect the shorter list.
      this.binder.route.selectedProducts.remove(this.position);
      this.binder.route.itemsRecycler.removeAllViews();
      this.binder.route.productAdapter.notifyDataSetChanged();
      Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
      Toast.makeText(this.binder.route, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();
    }
    
    public DeleteItemListener(CartItemBinder binder, int position) {
      this.rowBinder = null;
      this.binder = binder;
      this.position = position;
    }

    // The ForGeneratedInvoice variant, merged from DeleteItemListener.2
    public final CartRowBinder rowBinder;

    private final void onClickForGeneratedInvoice(View view) {
        // The line item's id is recorded in `deletedRowIds` before removal; after `remove`, the
        // same index would point at the next item.
        rowBinder.route.deletedRowIds.add(rowBinder.route.lineItems.get(position).id);
        rowBinder.route.lineItems.remove(position);
        rowBinder.route.itemAdapter.notifyDataSetChanged();
        rowBinder.route.recalculateTotals();
        Toast.makeText(rowBinder.route, "Item has been deleted successfully!", Toast.LENGTH_SHORT).show();

    }

    public DeleteItemListener(CartRowBinder rowBinder, int i) {
        this.binder = null;
        this.rowBinder = rowBinder;
        position = i;
    }

    // The ForRouteLoading variant, merged from DeleteItemListener.3
    private void onClickForRouteLoading(View view) {
        CartItemBinder binder = this.binder;
        // Zeroes the quantity on the cart item and on every pending entry that matches both its
        // `warehouseId` and `productId`.
        binder.owner.activity.cartItems.get(position).quantity = "0";
        int count = 0;
        for (int j = 0; j < binder.owner.activity.pendingNames.size(); j++) {
            String warehouseid = binder.owner.activity.cartItems.get(position).warehouseId;
            String productid = binder.owner.activity.cartItems.get(position).productId;
            if (warehouseid.equals(binder.owner.activity.pendingNames.get(j).warehouseId)) {
                if (productid.equals(binder.owner.activity.pendingNames.get(j).productId)) {
                    binder.owner.activity.pendingNames.get(j).quantity = "0";
                }
            }
        }
        // Removal comes only after the pending loop, because that loop reads `warehouseId` and
        // `productId` from the item at this position. The product spinner is then reset to its
        // first entry.
        binder.owner.activity.cartItems.remove(position);
        binder.owner.activity.itemsRecycler.removeAllViews();
        binder.owner.activity.productLoadAdapter.notifyDataSetChanged();
        System.out.println("Size after deleted:" + binder.owner.activity.cartItems);
        binder.owner.activity.productSpinner.setSelection(0);
        // Marks as selected any multi-select entry that matches a remaining cart item on both
        // `productId` and `warehouseId`. It only ever sets true, so entries with no match keep
        // whatever flag they had.
        for (int i = 0; i < binder.owner.activity.multiSelectItems.size(); i++) {
            for (int j = 0; j < binder.owner.activity.cartItems.size(); j++) {
                if (binder.owner.activity.multiSelectItems.get(i).productId.equals(binder.owner.activity.cartItems.get(j).productId) && binder.owner.activity.multiSelectItems.get(i).warehouseId.equals(binder.owner.activity.cartItems.get(j).warehouseId)) {
                    binder.owner.activity.multiSelectItems.get(i).selected = true;
                }
            }
        }
        // Joins the names of selected entries with commas; for example, selected entries A and B
        // give "A,B". `checkDelete` counts them so the first name has no leading comma.
        String selectedItems = "";
        int checkDelete = 0;
        for (int i = 0; i < binder.owner.activity.multiSelectItems.size(); i++) {
            boolean isSelected = binder.owner.activity.multiSelectItems.get(i).selected;

            if (isSelected) {
                checkDelete++;
                if (checkDelete == 1) {
                    selectedItems = binder.owner.activity.multiSelectItems.get(i).productName;
                } else
                    selectedItems = selectedItems + "," + binder.owner.activity.multiSelectItems.get(i).productName;
            }
        }
    }
}
