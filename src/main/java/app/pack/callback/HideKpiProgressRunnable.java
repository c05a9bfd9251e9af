package app.pack.callback;

/**
 * Dismisses the loading dialog of the activity behind a {@link PackListLoadCallback}.
 */
public final class HideKpiProgressRunnable implements Runnable {
    public final PackListLoadCallback owner;

    public HideKpiProgressRunnable(PackListLoadCallback c) {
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
