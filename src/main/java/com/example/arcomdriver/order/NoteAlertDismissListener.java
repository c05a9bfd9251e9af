/*
 * Closes the note dialog when its close icon is clicked, throwing away the typed note without
 * posting it.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NoteAlertDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public NoteAlertDismissListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
