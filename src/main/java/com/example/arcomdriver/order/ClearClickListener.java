/*
 * Clear button of the product picker dialog. It sets the create-order activity's
 * productDialogClosed flag to "true" and dismisses the dialog without adding any chosen products
 * to the cart.
 */
package com.example.arcomdriver.order;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ClearClickListener implements View.OnClickListener {
    public final ProductDialogTask outer;
    public final AlertDialog dialog;

    public ClearClickListener(ProductDialogTask productDialogTask, AlertDialog alertDialog) {
        this.outer = productDialogTask;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.outer.outer.productDialogClosed = "true";
        this.dialog.dismiss();
    }
}
