/*
 * Handles the Info item (the menu's view entry) by loading the row's transfer through
 * fetchItemForView with skipCallback true, and consumes the click.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

public final class ViewMenuListener implements MenuItem.OnMenuItemClickListener {

    public final RowPopupMenuListener parent;

    public ViewMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        Activity_DorriVanList.fetchItemForView(parent.position, parent.parent.activity, true);


        return true;
    }
}
