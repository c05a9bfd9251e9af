/*
 * Runnable that closes the generate-invoice address dialog. It reads the dialog through the
 * callback's outer holder when it runs rather than when it is built, so it acts on whichever
 * dialog the holder has at that moment.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.app.Dialog;

// Handles the dialog dismissal on the UI thread
public final class DismissAddressDialogRunnable implements Runnable {

    public final Activity_GenerateInvoice.AddressDialog.AddressCallback holder;

    /**
     * Constructor to initialize DismissAddressDialogRunnable.
     *
     * param holder Instance of Activity_GenerateInvoice.AddressDialog.AddressCallback to access the dialog
     */
    public DismissAddressDialogRunnable(Activity_GenerateInvoice.AddressDialog.AddressCallback holder) {
        this.holder = holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        // A null or already hidden dialog makes the run do nothing, so a second run has no effect.
        Dialog dialog = holder.outer.dialog;

        // Close the dialog if it's showing
        if (dialog != null && dialog.isShowing()) {
            holder.outer.dialog.dismiss();
        }
    }
}
