/*
 * Toolbar tap in the product picker. It dismisses the dialog and sets productDialogClosed to
 * "true", the same effect as the clear button, without adding any products to the cart.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ProductDialogTask outer;
    public final AlertDialog dialog;

    public ToolbarClickListener(ProductDialogTask productDialogTask, AlertDialog alertDialog) {
        this.outer = productDialogTask;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.outer.outer.productDialogClosed = "true";
    }
}
