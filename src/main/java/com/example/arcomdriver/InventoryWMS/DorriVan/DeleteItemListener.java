/*
 * Removes one product row from the activity's selected list on click, then has the card adapter
 * rebind so the list redraws.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

public final class DeleteItemListener implements View.OnClickListener {

    public final ProductRowBinder binder;
    public final int index;

    public final void onClick(View it) {
        binder.dialog.handler.context.activity.selectedProducts.remove(index);
        // A full data-set change is signalled because every row after index moves up one position.
        binder.dialog.handler.context.activity.cardAdapter.notifyDataSetChanged();
    }

    public DeleteItemListener(ProductRowBinder binder, int index) {
        super();
        this.binder=binder;
        this.index=index;
    }
}
