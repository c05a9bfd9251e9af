/*
 * Click listener that only closes the AlertDialog it was built with, for a close or cancel button
 * inside that dialog.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RouteDismissClickListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public RouteDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
