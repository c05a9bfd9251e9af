/*
 * Removes one row from the activity's spareItems when its delete control is clicked, and brings
 * the related lists into line. It sets the row's quantity to "0", and does the same for every
 * secondaryItems row with the same warehouse and product id. It then removes the row at the stored
 * position, refreshes the list and resets secondSpinner to its first entry. Finally it recomputes
 * the ticks in allItems so that only products still in spareItems stay ticked.
 */
package com.example.arcomdriver.route;

import android.view.View;

import util.LogUtil;
import app.model.ProductRow;

import java.io.PrintStream;

/**
 * DeleteProductListener: removes a product from the route.
 */
public final class DeleteProductListener implements View.OnClickListener {
    public final ProductRowBinder rowBinder;
    public final int position;

    public DeleteProductListener(ProductRowBinder rowBinder, int position) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.rowBinder.owner.activity.spareItems.get(this.position).quantity = "0";

        int i;
        // The row at position is removed only after this loop, so each pass still reads the ids of
        // the row being deleted.
        for(i = 0; i < this.rowBinder.owner.activity.secondaryItems.size(); ++i) {
            String productwareid = this.rowBinder.owner.activity.spareItems.get(this.position).warehouseId;
            String mainproductid = this.rowBinder.owner.activity.spareItems.get(this.position).productId;
            //Reset the quantity of the matching product in the full list
            if (productwareid.equals(this.rowBinder.owner.activity.secondaryItems.get(i).warehouseId) && mainproductid.equals(this.rowBinder.owner.activity.secondaryItems.get(i).productId)) {
                this.rowBinder.owner.activity.secondaryItems.get(i).quantity = "0";
            }
        }

        // remove(int) returns the removed row, and its product and warehouse ids are used below to
        // clear its tick.
        ProductRow removedRow = this.rowBinder.owner.activity.spareItems.remove(this.position);
        this.rowBinder.owner.activity.routeRecycler.removeAllViews();
        this.rowBinder.owner.activity.spareAdapter.notifyDataSetChanged();
        PrintStream out = System.out;
        StringBuilder label = new StringBuilder("Size after deleted:");
        LogUtil.printList(this.rowBinder.owner.activity.spareItems, label, out);

        this.rowBinder.owner.activity.secondSpinner.setSelection(0);

        // Clears the deleted product's tick in allItems, then re-ticks the products still on the route.
        for(i = 0; i < this.rowBinder.owner.activity.allItems.size(); ++i) {
            // A tick cleared here is set again by the inner loop if spareItems still holds another
            // row with that product and warehouse. For example, with two P/W rows and one deleted,
            // P/W stays ticked.
            if (this.rowBinder.owner.activity.allItems.get(i).productId.equals(removedRow.productId) && this.rowBinder.owner.activity.allItems.get(i).warehouseId.equals(removedRow.warehouseId)) {
                this.rowBinder.owner.activity.allItems.get(i).selected = false;
            }
            for(int j = 0; j < this.rowBinder.owner.activity.spareItems.size(); ++j) {
                if (this.rowBinder.owner.activity.allItems.get(i).productId.equals(this.rowBinder.owner.activity.spareItems.get(j).productId) && this.rowBinder.owner.activity.allItems.get(i).warehouseId.equals(this.rowBinder.owner.activity.spareItems.get(j).warehouseId)) {
                    this.rowBinder.owner.activity.allItems.get(i).selected = true;
                }
            }
        }

        // This builds a comma-joined string of the ticked names. For example, names A, B and C
        // with A and C ticked give "A,C".
        String is_selected = "";
        int selectedCount = 0;

        for(int j = 0; j < this.rowBinder.owner.activity.allItems.size(); ++j) {
            if (this.rowBinder.owner.activity.allItems.get(j).selected) {
                ++selectedCount;
                if (selectedCount == 1) {
                    is_selected = this.rowBinder.owner.activity.allItems.get(j).name;
                } else {
                    is_selected = androidx.activity.ScreenUtils.builderOf(is_selected, ",").append(this.rowBinder.owner.activity.allItems.get(j).name).toString();
                }
            }
        }
    }
}
