/*
 * Opens the advanced search date picker: hides the keyboard, then calls showDialog(1), which
 * Activity_PackList.onCreateDialog answers with a DatePickerDialog.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

import app.sync.AppUtils;

public class DatePickClickListener implements View.OnClickListener {
    private final AdvSearchClickListener parent;

    DatePickClickListener(AdvSearchClickListener advSearchClickListener) {
        this.parent = advSearchClickListener;
    }

    @Override
    public void onClick(View v) {
        AppUtils.getInstance().hideKeyboard(parent.activity);
        parent.activity.showDialog(1);
    }
}
