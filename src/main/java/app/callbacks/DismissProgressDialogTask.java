package app.callbacks;

/**
 * Closes the owner route-summary handler activity's loading dialog, and only when that dialog is
 * non-null and currently showing.
 */
public final class DismissProgressDialogTask implements Runnable {

    public final RouteSummaryHandler owner;

    public DismissProgressDialogTask(RouteSummaryHandler owner) {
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
