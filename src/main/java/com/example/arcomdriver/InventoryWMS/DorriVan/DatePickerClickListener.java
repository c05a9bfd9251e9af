package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import app.sync.AppUtils;

/**
 * Hides the keyboard, then opens the search date picker (dialog id 2), or for the transfer detail
 * dialog the transfer date picker (dialog id 1).
 */
public final class DatePickerClickListener implements View.OnClickListener {

    public final AdvSearchClickListener parent;

    /** The transfer detail dialog, whose date field opens dialog id 1 instead. */
    public final TransferDetailDialog dialog;

    public DatePickerClickListener(AdvSearchClickListener parent) {
        this.parent = parent;
        this.dialog = null;
    }

    public DatePickerClickListener(TransferDetailDialog dialog) {
        super();
        this.parent = null;
        this.dialog=dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null) {
            AppUtils.getInstance().hideKeyboard(dialog.handler.context.activity);
            dialog.handler.context.activity.showDialog(1);
            return;
        }
        AppUtils appUtils = AppUtils.getInstance();
        appUtils.hideKeyboard(parent.activity);
        parent.activity.showDialog(2);
    }
}
