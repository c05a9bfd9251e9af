/*
 * Closes the loading dialog only if it exists and is showing; CreatePickListOrdersCallback posts
 * it before parsing a successful response.
 */
package app.pick;

public final class CreatePickListDismissDialogRunnable implements Runnable {
    public final CreatePickListOrdersCallback holder;

    public CreatePickListDismissDialogRunnable(CreatePickListOrdersCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.pickList.loadingDialog != null && holder.pickList.loadingDialog.isShowing()) {
            holder.pickList.loadingDialog.dismiss();
        }
    }
}
