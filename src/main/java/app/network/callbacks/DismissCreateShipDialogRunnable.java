package app.network.callbacks;

/**
 * Closes the ship list progress dialog held by the create-ship holder. It skips the dialog when
 * absent or hidden.
 */
public final class DismissCreateShipDialogRunnable implements java.lang.Runnable {

    // Final fields
    public final CreateShipHolder holder;

    // Constructors
    public DismissCreateShipDialogRunnable(CreateShipHolder holder) {
        this.holder = holder;
    }

    // Methods and Functions
    @Override
    public final void run() {
        CreateShipHolder holder = this.holder;
        if (holder.shipList.progressDialog != null &&
                holder.shipList.progressDialog.isShowing()) {
            holder.shipList.progressDialog.dismiss();
        }
    }
}
