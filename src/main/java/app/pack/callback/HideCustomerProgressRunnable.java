package app.pack.callback;

/**
 * Dismisses the loading dialog when the customer request fails.
 *
 * @see ShowCustomerProgressRunnable
 */
public final class HideCustomerProgressRunnable implements Runnable {
    public final CustomerCallback owner;

    public HideCustomerProgressRunnable(CustomerCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        // Guarded so it is a no-op when the dialog was never created or is already dismissed.
        if (owner.packList.loadingDialog != null && owner.packList.loadingDialog.isShowing()) {
            owner.packList.loadingDialog.dismiss();
        }
    }
}
