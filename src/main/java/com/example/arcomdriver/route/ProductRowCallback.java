/*
 * Row click handler for the order products list: a tap on a row attaches a PrefreshClickListener,
 * carrying this callback and the row position, to that row's img_Prefresh view, while long presses
 * do nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowCallback implements RowBinder {


    public final OrderProductsDialogTask task;

    public ProductRowCallback(OrderProductsDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(View row, int position) {
        View img_Prefresh = row.findViewById(R.id.img_Prefresh);
        img_Prefresh.setOnClickListener(new PrefreshClickListener(this,position));
    }

    @Override
    public final void onLongItemClick() {

    }
}
