/*
 * Click listener that dismisses the AlertDialog it was built with; LoadMultiAlertTask installs it
 * on its close image.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LoadAlertDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public LoadAlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
