/*
 * Handles taps on a row's second checkbox. It writes the box state as the text "true" or "false"
 * into inStock of the item at this row's position in the activity's selectedItems, then refreshes
 * the search result list so the rows redraw.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.CheckBox;

public final class AddCheckListener implements View.OnClickListener {
    public final int position;
    public final ProductRowAdapterBinder binder;

    public AddCheckListener(ProductRowAdapterBinder holder, int position) {
        this.binder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CheckBox chkSelected = (CheckBox) view;
        if (chkSelected.isChecked()) {
            this.binder.outer.holder.activity.selectedItems.get(this.position).inStock = "true";
        } else if (!chkSelected.isChecked()) {
            this.binder.outer.holder.activity.selectedItems.get(this.position).inStock = "false";
        } else {
            return;
        }
        // Runs after either branch, so every tap redraws the list.
        this.binder.outer.holder.activity.searchResultAdapter.notifyDataSetChanged();
    }
}
