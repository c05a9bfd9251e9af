package com.example.arcomdriver.route;

import android.view.View;

/**
 * CancelSelectionListener: cancel button of the multi-select picker; closes it without applying changes.
 */
public final class CancelSelectionListener implements View.OnClickListener {
    public final ProductSelectClickListener selectListener;

    public CancelSelectionListener(ProductSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Ticks already made stay in allItems; only the filter is dropped before closing.
     */
    @Override
    public final void onClick(View view) {
        selectListener.owner.activity.filteredItems.clear();
        selectListener.owner.activity.loadingDialog.dismiss();
    }
}
