package app.pack.callback;

/**
 * Dismisses the loading dialog once a successful filter-kpi response has
 * arrived.
 */
public final class ShowFilterProgressRunnable implements Runnable {
    public final FilterKpiCallback owner;

    public ShowFilterProgressRunnable(FilterKpiCallback c) {
        owner = c;
    }

    @Override
    public void run() {
        // Despite the class name, this only hides the dialog; it is guarded so a missing or closed
        // dialog is ignored.
        if (owner.packList.loadingDialog != null && owner.packList.loadingDialog.isShowing()) {
            owner.packList.loadingDialog.dismiss();
        }
    }
}
