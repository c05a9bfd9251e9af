/*
 * Closes the current advanced search dialog and leaves the filters and the displayed list as they
 * were.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

public final class AdvSearchCancelListener implements View.OnClickListener {
    public final AdvanceSearchClickListener parent;

    public AdvSearchCancelListener(AdvanceSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.activity.advSearchDialog.dismiss();
    }
}
