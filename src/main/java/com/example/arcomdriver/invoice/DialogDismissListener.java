/*
 * Click handler with the same behaviour as DialogDismissAckListener: it dismisses its dialog and
 * then stores the string "true" in dialogShown on the loader's activity.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final ProductPickerLoader loader;
    public final AlertDialog dialog;

    public DialogDismissListener(ProductPickerLoader loader, AlertDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        loader.activity.dialogShown = "true";
    }
}
