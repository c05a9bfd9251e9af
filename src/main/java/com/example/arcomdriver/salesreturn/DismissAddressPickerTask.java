/*
 * Runnable made by CreateSalesReturnCallback.dismissTask that closes the address picker's loading
 * dialog, reached through the callback's parent picker. It reads the dialog field only when run,
 * so it closes whichever dialog the picker holds at that moment.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Dialog;

public final class DismissAddressPickerTask implements Runnable {
    public final CreateSalesReturnCallback parent;

    public DismissAddressPickerTask(CreateSalesReturnCallback parentCallback) {
        parent = parentCallback;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // Dismiss the dialog if it is showing
        Dialog dialog = parent.parent.dialog;
        // The null check and isShowing guard make this a no-op when no dialog was created or it
        // was already dismissed, so running it twice is harmless.
        if (dialog != null && dialog.isShowing()) {
            parent.parent.dialog.dismiss();
        }
    }
}
