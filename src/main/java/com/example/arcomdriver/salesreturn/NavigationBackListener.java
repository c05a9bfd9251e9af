/*
 * Click listener that dismisses the AlertDialog given at construction; the address dialog attaches
 * it to its toolbar navigation icon.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigationBackListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NavigationBackListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
