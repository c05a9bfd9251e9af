/*
 * Closes the activity's loading dialog after PoStatusCallback gets a successful response, before
 * the body is parsed.
 */
package app.host;

public final class DismissProgressDialogRunnable implements Runnable {
    public final PoStatusCallback holder;

    public DismissProgressDialogRunnable(PoStatusCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
