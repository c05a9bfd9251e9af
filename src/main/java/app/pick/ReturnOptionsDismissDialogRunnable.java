/*
 * Closes the loading dialog of the EditPickStatusCallback's pickList if it exists and is showing,
 * and otherwise does nothing.
 */
package app.pick;

public final class ReturnOptionsDismissDialogRunnable implements Runnable {
    public final EditPickStatusCallback holder;

    public ReturnOptionsDismissDialogRunnable(EditPickStatusCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.pickList.loadingDialog != null && holder.pickList.loadingDialog.isShowing()) {
            holder.pickList.loadingDialog.dismiss();
        }
    }
}
