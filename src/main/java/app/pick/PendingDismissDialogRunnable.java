/*
 * Closes the loading dialog of the CreatePickCallback's pickList if it exists and is showing, and
 * otherwise does nothing.
 */
package app.pick;

public final class PendingDismissDialogRunnable implements Runnable {
    public final CreatePickCallback holder;

    public PendingDismissDialogRunnable(CreatePickCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.pickList.loadingDialog != null && holder.pickList.loadingDialog.isShowing()) {
            holder.pickList.loadingDialog.dismiss();
        }
    }
}
