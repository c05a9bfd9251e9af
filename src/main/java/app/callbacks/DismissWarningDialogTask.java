package app.callbacks;

/**
 * Closes the progressDialog, not a loading dialog, of the owner route-history callback's activity.
 * It does so only when that dialog exists and is showing.
 */
public final class DismissWarningDialogTask implements Runnable {

    public final RouteHistoryResponseCallback owner;

    public DismissWarningDialogTask(RouteHistoryResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        RouteHistoryResponseCallback o = this.owner;
        if (o.activity.progressDialog != null) {
            if (o.activity.progressDialog.isShowing()) {
                o.activity.progressDialog.dismiss();
            }
        }
    }

}
