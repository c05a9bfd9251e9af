/*
 * Closes the advanced search dialog stored on the activity and leaves the list and the chosen type
 * and status as they are.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

public final class AdvSearchCancelListener implements View.OnClickListener {

    public final AdvSearchClickListener clickListener;

    public AdvSearchCancelListener(AdvSearchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.activity.advSearchDialog.dismiss();
    }
}
