/*
 * Removes one pending product row from the load dialog and keeps the shared selection state in
 * step. On click it zeroes the row's quantity in unusedList and in every unusedItems1 entry with
 * the same warehouse and product. It then drops the row, refreshes the adapter and resets the
 * product spinner. Last, it rebuilds the checked flags of allItems so the multi-select dialog
 * shows only the products still pending. The position is captured when ProductRowBinder binds the
 * row, so it must still index that row in unusedList when clicked.
 */
package com.example.arcomdriver.route.deliverorders;

import android.view.View;

import androidx.activity.ScreenUtils;

public final class DeleteClickListener implements View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;

    @Override
    public final void onClick(View v) {

        binder.outer.holder.activity.unusedList.get(position).quantity = "0";
        // Entries match on warehouseId and productId together, so the same product held in another
        // warehouse keeps its quantity.
        for (int i = 0; i < binder.outer.holder.activity.unusedItems1.size(); i++) {
            String temp3 = binder.outer.holder.activity.unusedList.get(position).warehouseId;
            String temp4 = binder.outer.holder.activity.unusedList.get(position).productId;
            if (temp3.equals(binder.outer.holder.activity.unusedItems1.get(i).warehouseId) && temp4.equals(binder.outer.holder.activity.unusedItems1.get(i).productId)){
                binder.outer.holder.activity.unusedItems1.get(i).quantity = "0";
            }
        }
        // The ids are read before the remove, because afterwards position points at the next row
        // or past the end of the list.
        String removedWarehouseId = binder.outer.holder.activity.unusedList.get(position).warehouseId;
        String removedProductId = binder.outer.holder.activity.unusedList.get(position).productId;
        binder.outer.holder.activity.unusedList.remove(position);
        // All child views are dropped before notifyDataSetChanged, so the recycler rebinds every
        // row from the shortened list; the rows after the removed one each shift down by one
        // position.
        binder.outer.holder.activity.hiddenRecycler.removeAllViews();
        binder.outer.holder.activity.spareAdapter.notifyDataSetChanged();
        System.out.println("Size after deleted:" + binder.outer.holder.activity.unusedList.size());
        // Index 0 is the "Choose Product" placeholder that ProductDialogRunnable puts in this
        // spinner.
        binder.productSpinner.setSelection(0);

        // Marks allItems entries that still have a pending row as checked. Only the entry of the
        // removed row is unchecked here.
        for (int i = 0; i < binder.outer.holder.activity.allItems.size(); i++) {
            if (removedProductId.equals(binder.outer.holder.activity.allItems.get(i).productId) && removedWarehouseId.equals(binder.outer.holder.activity.allItems.get(i).warehouseId)) {
                binder.outer.holder.activity.allItems.get(i).checked = false;
            }
            // This check runs after the uncheck, so if another pending row with the same ids
            // remains, the entry ends up checked again.
            for (int j = 0; j < binder.outer.holder.activity.unusedList.size(); j++) {
                if (binder.outer.holder.activity.allItems.get(i).productId.equals(binder.outer.holder.activity.unusedList.get(j).productId) && binder.outer.holder.activity.allItems.get(i).warehouseId.equals(binder.outer.holder.activity.unusedList.get(j).warehouseId)) {
                    binder.outer.holder.activity.allItems.get(i).checked = true;
                }
            }
        }

        String textSelectedBlock = "";
        int countForChecked = 0;
        for (int i = 0; i < binder.outer.holder.activity.allItems.size(); i++) {
            if (binder.outer.holder.activity.allItems.get(i).checked) {
                countForChecked++;
                if (countForChecked == 1) {
                    textSelectedBlock = binder.outer.holder.activity.allItems.get(i).productName;
                } else {
                    textSelectedBlock = ScreenUtils.builderOf(textSelectedBlock, ",").append(binder.outer.holder.activity.allItems.get(i).productName).toString();
                }
            }
        }

    }

    public DeleteClickListener(ProductRowBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }
}
