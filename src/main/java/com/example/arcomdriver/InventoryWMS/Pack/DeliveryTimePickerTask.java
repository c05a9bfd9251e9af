/*
 * Row-click handler for the pack item list: a tap on a row puts a DeliveryTimeSetListener on that
 * row's chkSelected checkbox, carrying the row position.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class DeliveryTimePickerTask implements RowBinder {
    public final DeliveryDateSetListener owner;

    @Override
    public final void onItemClick(View view, int position) {
        view.findViewById(R.id.chkSelected).setOnClickListener(new DeliveryTimeSetListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }

    public DeliveryTimePickerTask(DeliveryDateSetListener owner) {
        this.owner = owner;
    }

}
