package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import app.sync.AppUtils;

/**
 * Hides the keyboard, then opens the search date picker (dialog id 2).
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final AdvSearchClickListener parent;


    public DatePickerClickListener(AdvSearchClickListener parent) {
        this.parent = parent;
    }


    @Override
    public final void onClick(View v) {
        AppUtils appUtils = AppUtils.getInstance();
        appUtils.hideKeyboard(parent.activity);
        parent.activity.showDialog(2);
    }
}
