/*
 * Closes the activity's loading dialog when the PO status request fails with an IOException.
 */
package app.host;

public final class PoStatusFailureDismissRunnable implements Runnable {
    public final PoStatusCallback holder;
    public PoStatusFailureDismissRunnable(PoStatusCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
