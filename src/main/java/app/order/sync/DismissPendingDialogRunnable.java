package app.order.sync;

/**
 * Runs after a failed price request.
 */
public final class DismissPendingDialogRunnable implements Runnable {
    public final ProductPriceCallback callback;

    public DismissPendingDialogRunnable(ProductPriceCallback callback) { this.callback = callback; }

    @Override
    public void run() {
        // Checking null and isShowing avoids dismissing a dialog that is absent or already closed.
        if(callback.activity.n2 != null && callback.activity.n2.isShowing()) callback.activity.n2.dismiss();
    }
}
