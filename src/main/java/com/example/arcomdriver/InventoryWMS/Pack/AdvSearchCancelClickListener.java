/*
 * Closes the advanced search dialog without applying anything, leaving the filter fields and the
 * shown list as they were.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

public class AdvSearchCancelClickListener implements View.OnClickListener {
    private final AdvSearchClickListener parent;

    AdvSearchCancelClickListener(AdvSearchClickListener advSearchClickListener) {
        this.parent = advSearchClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.activity.advSearchDialog.dismiss();
    }
}
