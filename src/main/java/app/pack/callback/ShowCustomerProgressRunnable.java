package app.pack.callback;

/**
 * Dismisses the loading dialog once a successful customer response has
 * arrived.
 */
public final class ShowCustomerProgressRunnable implements Runnable {
    public final CustomerCallback owner;

    public ShowCustomerProgressRunnable(CustomerCallback c) {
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
