/*
 * Menu handler that loads the transfer at the row's stored position through fetchItemForView with
 * skipCallback false, and returns true so the menu treats the click as handled.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

public final class TransHistoryMenuListener implements MenuItem.OnMenuItemClickListener {

    public final RowPopupMenuListener parent;


    public TransHistoryMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_DorriVanList.fetchItemForView(parent.position, parent.parent.activity, false);
        return true;
    }
}
