/*
 * Receives row taps from the shipment list and attaches listeners to that row's buttons on each
 * tap: the view image opens the row's action menu for that position, and the edit button gets a
 * handler that does nothing. Long presses are ignored.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ItemActionsBinder implements RowBinder {
    public final Activity_ShipList shipList;

    public ItemActionsBinder(Activity_ShipList shipList) {
        this.shipList = shipList;
    }

    @Override
    public final void onLongItemClick() {
    }

    @Override
    public final void onItemClick(View view, final int position) {

        String auth = Activity_ShipList.token;

        View viewButton = view.findViewById(R.id.viewImage);
        viewButton.setOnClickListener(new ItemMenuClickListener(this, view, position));

        View editButton = view.findViewById(R.id.edit);
        editButton.setOnClickListener(new EditNoOpListener());
    }
}
