package app.callbacks;

/**
 * Closes the loading dialog of the owner route-summary handler's activity. Nothing happens when
 * the dialog was never created or is already hidden.
 */
public final class DismissDialogTask implements Runnable {

    public final RouteSummaryHandler owner;

    public DismissDialogTask(RouteSummaryHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RouteSummaryHandler o = this.owner;
        if (o.activity.loadingDialog != null) {
            if (o.activity.loadingDialog.isShowing()) {
                o.activity.loadingDialog.dismiss();
            }
        }
    }
}
