package app.pack.callback;

/**
 * Dismisses the loading dialog of the activity behind a {@link WarehouseListCallback}.
 */
public final class HideKpiFilterProgressRunnable implements Runnable {
    public final WarehouseListCallback owner;

    public HideKpiFilterProgressRunnable(WarehouseListCallback c) {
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
