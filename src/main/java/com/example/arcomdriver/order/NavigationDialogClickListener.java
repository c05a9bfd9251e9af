/*
 * Dismisses its dialog when clicked. In the address dialog it is the toolbar navigation action,
 * closing without saving just like Cancel.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigationDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public NavigationDialogClickListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
