/*
 * Wires a warehouse row when the row reports a click: the viewImage icon gets a
 * ViewImageClickListener and the edit icon an EditWarehouseClickListener, both given the tapped
 * index. Long clicks do nothing.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class WarehouseRowBinder implements RowBinder {

    public final Activity_WarehouseList activity;

    @Override
    public void onItemClick(View baseView, int index) {

        String St = Activity_WarehouseList.accessToken;
        baseView.findViewById(R.id.viewImage)
                .setOnClickListener(new ViewImageClickListener(this, baseView, index));

        baseView.findViewById(R.id.edit).setOnClickListener(new EditWarehouseClickListener(this, index));
    }

    @Override
    public void onLongItemClick() {
    }

    public WarehouseRowBinder(Activity_WarehouseList activity) {
        this.activity = activity;
    }

}
