/*
 * Handles a row's edit icon by loading the transfer at the stored list position through
 * fetchItemForEdit with flag 0, where Approve passes 1.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

public final class EditClickListener implements View.OnClickListener {

    public final ListRowListener parent;

    public final int position;


    public EditClickListener(ListRowListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Activity_DorriVanList.fetchItemForEdit(parent.activity, position, 0);
    }
}
