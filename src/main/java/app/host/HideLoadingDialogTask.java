/*
 * Runnable that hides the activity's loading dialog through the PoInvoiceCallback holder and does
 * nothing when the dialog is null or already hidden. Its body matches DismissDialogTask, so the
 * two behave the same when run.
 */
package app.host;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

public final class HideLoadingDialogTask implements Runnable {

    public final PoInvoiceCallback holder;

    // Explicit Constructor
    public HideLoadingDialogTask(PoInvoiceCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {

        PoInvoiceCallback holder = this.holder;
        Activity_PoList activity = holder.activity;

        Dialog dialog = activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            // dismiss the dialog
            activity.loadingDialog.dismiss();
        }
    }
}
