package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.app.Dialog;

// Handles the dialog dismissal on the UI thread
public final class DismissDialogRunnable2 implements Runnable {

    public final Activity_GenerateInvoice.AddressDialog.AddressCallback holder;

    /**
     * Constructor to initialize DismissDialogRunnable2.
     *
     * param holder Instance of Activity_GenerateInvoice.AddressDialog.AddressCallback to access the dialog
     */
    public DismissDialogRunnable2(Activity_GenerateInvoice.AddressDialog.AddressCallback holder) {
        this.holder = holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        Dialog dialog = holder.outer.dialog;

        // Close the dialog if it's showing
        if (dialog != null && dialog.isShowing()) {
            holder.outer.dialog.dismiss();
        }
    }
}
