/*
 * Runnable that closes the activity's loading dialog, reached through the PoInvoiceCallback
 * holder. The null and isShowing checks make it do nothing when no dialog exists or it is already
 * hidden.
 */
package app.host;

import android.app.Dialog;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;

public final class DismissDialogTask implements Runnable {

    public final PoInvoiceCallback holder;

    public DismissDialogTask(PoInvoiceCallback holder) {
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
