package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Closes the given dialog on any click of the view it is attached to.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog customerPricingLoader_willAttachActivity) {
        this.dialog = customerPricingLoader_willAttachActivity;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
