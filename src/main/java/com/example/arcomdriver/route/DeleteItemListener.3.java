package com.example.arcomdriver.route;

import android.view.View;

/**
 * Removes a cart row and sets its quantity to "0" on the matching pending entries, so Add later
 * leaves that product out of both point lists.
 */
public final class DeleteItemListener implements android.view.View.OnClickListener {
    public final CartItemBinder owner;
    public final int position;

    @java.lang.Override
    public void onClick(View view) {
        CartItemBinder binder = owner;
        // Because cart entries are the pending objects themselves, this also zeroes the matching
        // pending entry.
        binder.owner.activity.cartItems.get(position).productqty = "0";
        int count = 0;
        for (int j = 0; j < binder.owner.activity.pendingNames.size(); j++) {
            String warehouseid = binder.owner.activity.cartItems.get(position).warehouseid;
            String productid = binder.owner.activity.cartItems.get(position).productid;
            if (warehouseid.equals(binder.owner.activity.pendingNames.get(j).warehouseid)) {
                if (productid.equals(binder.owner.activity.pendingNames.get(j).productid)) {
                    binder.owner.activity.pendingNames.get(j).productqty = "0";
                }
            }
        }
        // Rows shift down after removal, but listeners bound earlier keep their old positions
        // until the list is rebound.
        binder.owner.activity.cartItems.remove(position);
        binder.owner.activity.itemsRecycler.removeAllViews();
        binder.owner.activity.productLoadAdapter.f();
        System.out.println("Size after deleted:" + binder.owner.activity.cartItems);
        binder.owner.activity.productSpinner.setSelection(0);
        // Items still in the cart are re-marked as selected; the deleted item's flag is not
        // cleared here.
        for (int i = 0; i < binder.owner.activity.multiSelectItems.size(); i++) {
            for (int j = 0; j < binder.owner.activity.cartItems.size(); j++) {
                if (binder.owner.activity.multiSelectItems.get(i).productid.equals(binder.owner.activity.cartItems.get(j).productid) && binder.owner.activity.multiSelectItems.get(i).warehouseid.equals(binder.owner.activity.cartItems.get(j).warehouseid)) {
                    binder.owner.activity.multiSelectItems.get(i).cus_select = true;
                }
            }
        }
        // selectedItems is built but never read.
        String selectedItems = "";
        int checkDelete = 0;
        for (int i = 0; i < binder.owner.activity.multiSelectItems.size(); i++) {
            boolean isSelected = binder.owner.activity.multiSelectItems.get(i).cus_select;

            if (isSelected) {
                checkDelete++;
                if (checkDelete == 1) {
                    selectedItems = binder.owner.activity.multiSelectItems.get(i).productname;
                } else
                    selectedItems = selectedItems + "," + binder.owner.activity.multiSelectItems.get(i).productname;
            }
        }
    }

    public DeleteItemListener(CartItemBinder owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
