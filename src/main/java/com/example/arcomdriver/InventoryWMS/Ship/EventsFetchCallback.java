/*
 * Row binder for the package list that, on a row click, attaches a click handler to that row's
 * selection checkbox. The handler is given the clicked position.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Attaches a click listener to the selection checkbox of each row.
 */
public final class EventsFetchCallback implements RowBinder {

    public final ShipListInitializer initializer;

    public EventsFetchCallback(ShipListInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void onItemClick(View view, int position) {
        // setOnClickListener replaces any earlier handler, so each tap on a row re-binds the
        // checkbox to that row's current position.
        view.findViewById(R.id.chkSelected).setOnClickListener(new ItemCheckListener(this, position));
    }

    @Override
    public void onLongItemClick() {
    }
}
