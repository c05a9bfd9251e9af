/*
 * Posted by PurchaseKpiCallback.onFailure to close Activity_PackList's loading dialog on the UI
 * thread after the KPI request fails with an I/O error.
 */
package app.pack.callback;

import android.app.Dialog;

public final class PackListDismissOnFailure implements Runnable {
    public final PurchaseKpiCallback callback;

    public PackListDismissOnFailure(PurchaseKpiCallback callback) {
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
