/*
 * Closes the route screen's loading dialog reached through the invoice-share handler, skipping the
 * call when the dialog is null or already hidden.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissOrderDialogTask implements Runnable {
    public final ShareInvoiceResponseHandler owner;

    public DismissOrderDialogTask(ShareInvoiceResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.route.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.owner.route.loadingDialog.dismiss();
        }
    }
}
