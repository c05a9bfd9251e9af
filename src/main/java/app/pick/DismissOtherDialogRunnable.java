/*
 * Closes the loading dialog of the CreatePickOrdersCallback's pickList, and does nothing when
 * there is no dialog or it is already closed.
 */
package app.pick;

public final class DismissOtherDialogRunnable implements Runnable {
    public final CreatePickOrdersCallback holder;

    public DismissOtherDialogRunnable(CreatePickOrdersCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.pickList.loadingDialog != null && holder.pickList.loadingDialog.isShowing()) {
            holder.pickList.loadingDialog.dismiss();
        }
    }
}
