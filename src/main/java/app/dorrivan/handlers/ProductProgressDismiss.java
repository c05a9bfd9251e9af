/*
 * UI-thread task that dismisses the activity's loading dialog, doing nothing if the dialog was
 * never created or is already hidden.
 */
package app.dorrivan.handlers;

public final class ProductProgressDismiss implements Runnable {
    public final AddProductsCallback owner;

    public ProductProgressDismiss(AddProductsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
