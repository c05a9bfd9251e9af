/*
 * Click handler that dismisses the dialog it was built with; the average price calculator sets it
 * on its toolbar's navigation icon.
 */
package com.example.arcomdriver.products;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NavigationDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public NavigationDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
