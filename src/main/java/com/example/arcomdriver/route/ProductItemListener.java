/*
 * Row callback for the product list. Each item click only attaches a ProductItemClickListener for
 * that position to the row's img_Prefresh view, so the dialog opens on a later tap of that view;
 * long clicks do nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductItemListener implements RowBinder {
    public final ShowUnloadingDialogTask dialogTask;

    @Override
    public final void onLongItemClick() {
    }

    @Override
    public final void onItemClick(View view, int i) {
        view.findViewById(R.id.img_Prefresh).setOnClickListener(new ProductItemClickListener(this, i));
    }

    public ProductItemListener(ShowUnloadingDialogTask showUnloadingDialogTask) {
        this.dialogTask = showUnloadingDialogTask;
    }
}
