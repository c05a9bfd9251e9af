/*
 * Handles a row menu's Approve item by loading that row's transfer through fetchItemForEdit with
 * flag 1, where the edit icon passes 0.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

public final class ApproveMenuListener implements MenuItem.OnMenuItemClickListener {

    public final RowPopupMenuListener parent;

    public ApproveMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }


    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_DorriVanList.fetchItemForEdit(parent.parent.activity, parent.position, 1);
        return true;
    }
}
