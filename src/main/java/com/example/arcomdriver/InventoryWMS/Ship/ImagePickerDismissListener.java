/*
 * Click listener that dismisses one AlertDialog; ImagePickerClickListener puts it on the picker's
 * close icon.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the file picker dialog
 */
public final class ImagePickerDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ImagePickerDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
