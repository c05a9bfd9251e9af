/*
 * Closes the quick-customer screen's loading dialog on the UI thread; the null and isShowing
 * checks make it a no-op when no dialog is up.
 */
package app.customer.callbacks;

import android.app.Dialog;

public final class DismissQuickDialogRunnable implements Runnable {
    public final QuickCustomerCallback holder;

    public DismissQuickDialogRunnable(QuickCustomerCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Dialog dialog = this.holder.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.holder.activity.loadingDialog.dismiss();
        }
    }
}
