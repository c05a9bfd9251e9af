package app.callbacks;

import android.app.Dialog;

import app.cart.CartAdapter;

/**
 * Dismisses the activity's loading dialog when one is present and showing.
 */
public final class SortCustNameZaListener implements Runnable {

    public final CartAdapter adapter;

    @Override
    public final void run() {
        CartAdapter adapter = this.adapter;
        Dialog dialog = adapter.activity.loadingDialog;
        // The null and isShowing checks let the dialog be dismissed only when one is actually on
        // screen.
        if (dialog != null && dialog.isShowing()) {
            adapter.activity.loadingDialog.dismiss();
        }
    }

    public SortCustNameZaListener(CartAdapter cartAdapter) {
        this.adapter = cartAdapter;
    }
}
