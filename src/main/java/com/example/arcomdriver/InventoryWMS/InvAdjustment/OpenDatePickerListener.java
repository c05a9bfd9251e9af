/*
 * Opens the advanced search date picker: it hides the keyboard, then asks the activity for managed
 * dialog 1, which onCreateDialog builds from pickYear, pickMonth and pickDay.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

import app.sync.AppUtils;

public final class OpenDatePickerListener implements View.OnClickListener {
    public final AdvSearchClickListener parent;

    public OpenDatePickerListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        AppUtils.getInstance().hideKeyboard(parent.activity);
        // Activity keeps a managed dialog after it is first created, so later calls reuse the
        // picker from the first opening.
        parent.activity.showDialog(1);
    }
}
