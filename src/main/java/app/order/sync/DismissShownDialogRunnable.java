/*
 * Posted by ProductPriceCallback on a successful reply to close the create-order progressDialog,
 * skipping it when null or already hidden.
 */
package app.order.sync;

public final class DismissShownDialogRunnable implements Runnable {

    public final ProductPriceCallback callback;
    public DismissShownDialogRunnable(ProductPriceCallback callback) { this.callback = callback; }

    @Override
    public void run() { if(callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) callback.activity.progressDialog.dismiss(); }
}
