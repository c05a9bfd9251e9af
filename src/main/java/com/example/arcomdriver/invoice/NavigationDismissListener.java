/*
 * Click listener for a toolbar's navigation icon that dismisses its dialog; AddressEditDialog uses
 * it to close the address form.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NavigationDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
