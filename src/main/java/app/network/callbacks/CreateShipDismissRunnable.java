/*
 * Closes the create-ship progress dialog after a failed call, skipping the dismiss when the dialog
 * is null or no longer showing.
 */
package app.network.callbacks;

public final class CreateShipDismissRunnable implements Runnable {
    public final CreateShipCallback holder;

    public CreateShipDismissRunnable(CreateShipCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
            holder.activity.progressDialog.dismiss();
        }
    }
}
