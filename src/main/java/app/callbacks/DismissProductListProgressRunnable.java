/*
 * Runnable that follows ProductListCallback's loading field to its loadingDialog and closes it,
 * looking the dialog up each time it runs.
 */
package app.callbacks;

import android.app.Dialog;

/**
 * Closes the product-list progress dialog only when it exists and is showing.
 */
public final class DismissProductListProgressRunnable implements Runnable {
    /**
     * Gives access to loading.loadingDialog; the dialog itself is never cached.
     */
    public final ProductListCallback owner;

    public DismissProductListProgressRunnable(ProductListCallback productListCallback) {
        this.owner = productListCallback;
    }

    public void run() {
        Dialog loadingDialog = this.owner.loading.loadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            this.owner.loading.loadingDialog.dismiss();
        }
    }
}
