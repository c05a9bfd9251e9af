package app.network.callbacks;

/**
 * Dismisses the PlannedOrdersCallback2 loading dialog on a successful response.
 */
public final class DismissOrderDialogRunnable implements Runnable {
    public final PlannedOrdersCallback2 callback;

    public DismissOrderDialogRunnable(PlannedOrdersCallback2 plannedOrdersCallback2) {
        this.callback = plannedOrdersCallback2;
    }

    @Override
    public void run() {
        // Skips the dismiss when the dialog is null or not showing.
        if (this.callback.activity.progressDialog != null && this.callback.activity.progressDialog.isShowing()) {
            this.callback.activity.progressDialog.dismiss();
        }
    }
}
