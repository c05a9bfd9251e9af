/*
 * Dismisses the loading dialog of the activity held by the given customers callback; the null and
 * isShowing checks skip a dialog that was never created or is already closed.
 */
package app.callbacks;

import android.app.Dialog;


public final class SortCustNameZaListener implements Runnable {

    public final AddStopCustomersCallback adapter;

    @Override
    public final void run() {
        AddStopCustomersCallback adapter = this.adapter;
        Dialog dialog = adapter.activity.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            adapter.activity.loadingDialog.dismiss();
        }
    }

    public SortCustNameZaListener(AddStopCustomersCallback cartAdapter) {
        this.adapter = cartAdapter;
    }
}
