/*
 * Click handler that dismisses its dialog, then sets the loader's activity field dialogShown to
 * the string "true", so the flag changes only after the dialog closes.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissAckListener implements View.OnClickListener {

    public final ProductPickerLoader loader;
    public final AlertDialog dialog;

    public DialogDismissAckListener(ProductPickerLoader loader, AlertDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        loader.activity.dialogShown = "true";
    }
}
