/*
 * Row tap handler for the transfer list. Tapping a row binds that row's menu icon to a popup menu
 * and its edit icon to the edit request, both for the tapped position; a long press does nothing.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class ListRowListener implements RowBinder {

    public final Activity_DorriVanList activity;

    public ListRowListener(Activity_DorriVanList activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        String currentToken = Activity_DorriVanList.token;
        view.findViewById(R.id.viewImage).setOnClickListener(new RowPopupMenuListener(this, view, position));
        view.findViewById(R.id.edit).setOnClickListener(new EditClickListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }
}
