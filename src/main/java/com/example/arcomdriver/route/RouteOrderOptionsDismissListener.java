/*
 * Click listener for the options dialog's close icon; it only dismisses the AlertDialog passed in
 * at construction.
 */
package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class RouteOrderOptionsDismissListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;

    public RouteOrderOptionsDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
