/*
 * Dismisses the given alert dialog on click; CustomerGuideAlertRunnable attaches it to the guide
 * dialog's close image.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseAlertClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseAlertClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
