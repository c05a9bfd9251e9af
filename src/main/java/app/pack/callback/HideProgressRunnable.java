package app.pack.callback;

/**
 * Dismisses the loading dialog when the pack-list request fails.
 */
public final class HideProgressRunnable implements Runnable {
    public final PackListCallback owner;

    public HideProgressRunnable(PackListCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        // Guarded so it is a no-op when the dialog was never created or is already dismissed.
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
