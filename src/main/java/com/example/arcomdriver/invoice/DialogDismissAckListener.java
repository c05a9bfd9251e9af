package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.b_2;

/**
 * Behaves like DialogDismissListener: dismisses the dialog and then sets dialogShown to "true".
 */
public final class DialogDismissAckListener implements View.OnClickListener {

    public final ProductPickerLoader loader;
    public final b_2 dialog;

    public DialogDismissAckListener(ProductPickerLoader loader, b_2 dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // This listener sets the same flag as DialogDismissListener, so code reading dialogShown
        // cannot tell which button closed the dialog.
        loader.activity.dialogShown = "true";
    }
}
