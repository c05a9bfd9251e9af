/*
 * Hides the keyboard and calls showDialog(1), which onCreateDialog answers with the date picker;
 * the 1 has to match DIALOG_DATEPICKER there.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import app.sync.AppUtils;

public final class DatePickerClickListener implements View.OnClickListener {
    public final AdvSearchClickListener owner;

    public DatePickerClickListener(AdvSearchClickListener dialog) {
        this.owner = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppUtils.getInstance().hideKeyboard(this.owner.activity);
        this.owner.activity.showDialog(1);
    }
}
