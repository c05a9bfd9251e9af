/*
 * Posted to the UI thread when the price request fails or returns an error status; it dismisses
 * the create-order progressDialog only if it exists and is showing.
 */
package app.order.sync;

public final class DismissPendingDialogRunnable implements Runnable {
    public final ProductPriceCallback callback;

    public DismissPendingDialogRunnable(ProductPriceCallback callback) { this.callback = callback; }

    @Override
    public void run() {
        if(callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) callback.activity.progressDialog.dismiss();
    }
}
