/*
 * After a successful KPI filter response, closes the PO list loading dialog on the UI thread if it
 * exists and is showing.
 */
package app.host;

public final class KpiSuccessDismissTask implements Runnable {
    public final KpiFilterCallback owner;
    public KpiSuccessDismissTask(KpiFilterCallback owner) { this.owner = owner; }
    @Override public void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
