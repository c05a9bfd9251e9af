/*
 * Posted by PurchaseKpiCallback on a successful reply, before the body is read, to close
 * Activity_PackList's loading dialog on the UI thread.
 */
package app.pack.callback;

import android.app.Dialog;

public final class PackListDismissOnStart implements Runnable {
    public final PurchaseKpiCallback callback;

    public PackListDismissOnStart(PurchaseKpiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Dialog dialog = callback.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            // Both checks make a run with no dialog, or a hidden one, do nothing.
            dialog.dismiss();
        }
    }
}
