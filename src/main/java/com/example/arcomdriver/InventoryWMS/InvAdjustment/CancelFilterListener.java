/*
 * Closes the advanced search dialog held in the activity without changing the list or the chosen
 * filter values.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

public final class CancelFilterListener implements View.OnClickListener {
    public final AdvSearchClickListener parent;

    public CancelFilterListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.advSearchDialog.dismiss();
    }
}
