package app.pack.callback;

/**
 * Dismisses the loading dialog when the filter-kpi request fails.
 */
public final class DismissProgressRunnable implements Runnable {
    public final FilterKpiCallback owner;

    public DismissProgressRunnable(FilterKpiCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        // The null and isShowing checks let this run safely when the dialog was never created or
        // is already closed.
        if (owner.packList.loadingDialog != null && owner.packList.loadingDialog.isShowing()) {
            owner.packList.loadingDialog.dismiss();
        }
    }
}
