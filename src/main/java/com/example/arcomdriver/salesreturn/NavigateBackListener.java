/*
 * Dismisses the held dialog on click. AddAddressDialog uses it for the toolbar's navigation icon,
 * where it acts like the cancel button.
 */
package com.example.arcomdriver.salesreturn;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigateBackListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NavigateBackListener(AlertDialog dialogBuilder) {
        dialog = dialogBuilder;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
