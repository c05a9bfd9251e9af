/*
 * Handles the timeline item by requesting the event log history of the row's transfer through
 * fetchHistory, passing true for stus, and consumes the click.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuItem;

public final class TimelineMenuListener implements MenuItem.OnMenuItemClickListener {

    public final RowPopupMenuListener parent;


    public TimelineMenuListener(RowPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Activity_DorriVanList.fetchHistory(parent.position, parent.parent.activity, true);
        return true;
    }
}
