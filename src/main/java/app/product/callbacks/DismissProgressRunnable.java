/*
 * Closes the update-product screen's progress dialog on the UI thread, and does nothing when that
 * dialog is missing or already hidden.
 */
package app.product.callbacks;

public final class DismissProgressRunnable implements Runnable {
    public final UpdateProductCallback owner;

    public DismissProgressRunnable(UpdateProductCallback updateProductCallback) {
        this.owner = updateProductCallback;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
    }
}
