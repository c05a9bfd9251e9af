/*
 * Save button of the product picker. It posts a SaveProductsTask to the UI thread; that task adds
 * the chosen products to the cart and dismisses the dialog held in this listener's dialog field.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class SaveClickListener implements View.OnClickListener {
    public final ProductDialogTask outer;
    public final AlertDialog dialog;

    public SaveClickListener(ProductDialogTask productDialogTask, AlertDialog alertDialog) {
        this.outer = productDialogTask;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.outer.outer.runOnUiThread(new SaveProductsTask(this));
    }
}
