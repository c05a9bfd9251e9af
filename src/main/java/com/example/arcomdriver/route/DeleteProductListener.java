package com.example.arcomdriver.route;

import android.view.View;

import util.LogUtil;
import app.model.ProductRow;
import app.model.CustomerItem;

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

    /**
     * Zeroes the quantity on the route row and on the matching secondaryItems entry before
     * removing the row, so a later confirm leaves it out of warehouseItems.
     */
    @Override
    public final void onClick(View view) {
        ((ProductRow)this.rowBinder.owner.activity.spareItems.get(this.position)).quantity = "0";

        int i;
        for(i = 0; i < this.rowBinder.owner.activity.secondaryItems.size(); ++i) {
            String productwareid = ((ProductRow)this.rowBinder.owner.activity.spareItems.get(this.position)).warehouseId;
            String mainproductid = ((ProductRow)this.rowBinder.owner.activity.spareItems.get(this.position)).productId;
            //Reset the quantity of the matching product in the full list
            if (productwareid.equals(((ProductRow)this.rowBinder.owner.activity.secondaryItems.get(i)).warehouseId) && mainproductid.equals(((ProductRow)this.rowBinder.owner.activity.secondaryItems.get(i)).productId)) {
                ((ProductRow)this.rowBinder.owner.activity.secondaryItems.get(i)).quantity = "0";
            }
        }

        // Removes by position; later rows shift down one, so listeners bound to old positions stay
        // wrong until the list rebinds.
        ProductRow removedRow = (ProductRow)this.rowBinder.owner.activity.spareItems.remove(this.position);
        this.rowBinder.owner.activity.routeRecycler.removeAllViews();
        this.rowBinder.owner.activity.spareAdapter.notifyDataSetChanged();
        PrintStream out = System.out;
        StringBuilder label = new StringBuilder("Size after deleted:");
        LogUtil.printList(this.rowBinder.owner.activity.spareItems, label, out);

        this.rowBinder.owner.activity.secondSpinner.setSelection(0);

        // Clears the deleted product's tick in allItems, then re-ticks the products still on the route.
        for(i = 0; i < this.rowBinder.owner.activity.allItems.size(); ++i) {
            if (((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).productId.equals(removedRow.productId) && ((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).warehouseId.equals(removedRow.warehouseId)) {
                ((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).selected = false;
            }
            for(int j = 0; j < this.rowBinder.owner.activity.spareItems.size(); ++j) {
                if (((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).productId.equals(((ProductRow)this.rowBinder.owner.activity.spareItems.get(j)).productId) && ((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).warehouseId.equals(((ProductRow)this.rowBinder.owner.activity.spareItems.get(j)).warehouseId)) {
                    ((CustomerItem)this.rowBinder.owner.activity.allItems.get(i)).selected = true;
                }
            }
        }

        String is_selected = "";
        int selectedCount = 0;

        for(int j = 0; j < this.rowBinder.owner.activity.allItems.size(); ++j) {
            if (((CustomerItem)this.rowBinder.owner.activity.allItems.get(j)).selected) {
                ++selectedCount;
                if (selectedCount == 1) {
                    is_selected = ((CustomerItem)this.rowBinder.owner.activity.allItems.get(j)).name;
                } else {
                    is_selected = androidx.activity.ScreenUtils.builderOf(is_selected, ",").append(((CustomerItem)this.rowBinder.owner.activity.allItems.get(j)).name).toString();
                }
            }
        }
    }
}
