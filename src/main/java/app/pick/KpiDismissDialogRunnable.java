/*
 * Closes the loading dialog of the PickListStatusCallback's activity if it exists and is showing,
 * and otherwise does nothing.
 */
package app.pick;

public final class KpiDismissDialogRunnable implements Runnable {
    public final PickListStatusCallback holder;

    public KpiDismissDialogRunnable(PickListStatusCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
