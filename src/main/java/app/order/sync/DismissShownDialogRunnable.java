package app.order.sync;

/**
 * Runs once a successful price response arrives.
 */
public final class DismissShownDialogRunnable implements Runnable {

    public final ProductPriceCallback callback;
    public DismissShownDialogRunnable(ProductPriceCallback callback) { this.callback = callback; }

    @Override
    public void run() { if(callback.activity.n2 != null && callback.activity.n2.isShowing()) callback.activity.n2.dismiss(); }
}
