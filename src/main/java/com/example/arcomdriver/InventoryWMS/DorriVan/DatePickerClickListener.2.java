package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

import app.sync.AppUtils;

/**
 * Hides the keyboard, then opens the activity's dialog with id 1 for choosing the transfer date.
 */
public final class DatePickerClickListener implements View.OnClickListener {


    public final TransferDetailDialog dialog;

    public final void onClick(View it) {
        AppUtils.getInstance().hideKeyboard(dialog.handler.context.activity);
        dialog.handler.context.activity.showDialog(1);
    }

    public DatePickerClickListener(TransferDetailDialog dialog) {
        super();
        this.dialog=dialog;
    }
}
