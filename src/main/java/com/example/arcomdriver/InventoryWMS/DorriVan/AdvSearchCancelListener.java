/*
 * Dismisses the activity's current advanced search dialog when its cancel button is tapped,
 * leaving the filters and the list unchanged.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

public final class AdvSearchCancelListener implements View.OnClickListener {

    public final AdvSearchClickListener parent;


    public AdvSearchCancelListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.advSearchDialog.dismiss();
    }
}
