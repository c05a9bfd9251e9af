/*
 * Menu handler that loads the transfer at the row's position through fetchItemForView with
 * skipCallback false, while the Info item passes true.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

public final class HistoryMenuListener implements MenuItem.OnMenuItemClickListener {

    public final RowPopupMenuListener parent;

    public HistoryMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_DorriVanList.fetchItemForView(parent.position, parent.parent.activity, false);
        return true;
    }
}
