package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import app.sync.AppUtils;

// Handles the click event for the date picker in the advanced search dialog.
public final class DatePickClickListener implements View.OnClickListener {

    public final AdvanceSearchClickListener parent;

    public DatePickClickListener(AdvanceSearchClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard first so it does not cover the picker.
        AppUtils.getInstance().hideKeyboard(parent.activity);
        // Uses the deprecated managed-dialog API; the dialog is built in
        // Activity_PickList.onCreateDialog.
        parent.activity.showDialog(1);
    }
}
