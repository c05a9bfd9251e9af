/*
 * Closes a product picker without applying its ticks, for two different pickers. Built with a
 * ProductSelectClickListener, it clears the activity's filteredItems and dismisses loadingDialog.
 * Built with a SelectProductClickListener, it clears filteredItems and dismisses
 * multiSelectDialog. Each constructor sets the other owner field to null.
 */
package com.example.arcomdriver.route;

import android.view.View;

/**
 * CancelSelectionListener: cancel button of the multi-select picker; closes it without applying changes.
 */
public final class CancelSelectionListener implements View.OnClickListener {
    public final ProductSelectClickListener selectListener;

    public CancelSelectionListener(ProductSelectClickListener selectListener) {
        this.owner = null;
        this.selectListener = selectListener;
    }

    @Override
    public final void onClick(View view) {
        // owner is non-null only after the SelectProductClickListener constructor, because the
        // first constructor always sets it to null.
        if (owner != null) {
            onClickForProductLoad(view);
            return;
        }
        selectListener.owner.activity.filteredItems.clear();
        selectListener.owner.activity.loadingDialog.dismiss();
    }

    // The ForProductLoad variant, merged from CancelSelectionListener.2
    public final SelectProductClickListener owner;

    private void onClickForProductLoad(View view) {
        SelectProductClickListener listener = owner;
        listener.owner.activity.filteredItems.clear();
        listener.owner.activity.multiSelectDialog.dismiss();
    }

    public CancelSelectionListener(SelectProductClickListener owner) {
        this.selectListener = null;
        this.owner = owner;
    }
}
