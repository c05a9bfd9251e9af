/*
 * Closes the PO list loading dialog on the UI thread after a KPI filter network failure, skipping
 * it when the dialog is absent or already hidden.
 */
package app.host;

public final class KpiFailureDismissTask implements Runnable {
    public final KpiFilterCallback owner;
    public KpiFailureDismissTask(KpiFilterCallback owner) { this.owner = owner; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
