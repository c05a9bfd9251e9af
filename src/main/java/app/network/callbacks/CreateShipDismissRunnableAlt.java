/*
 * Closes the create-ship progress dialog once a successful reply arrives, before its body is
 * parsed; a null or hidden dialog is left alone.
 */
package app.network.callbacks;

public final class CreateShipDismissRunnableAlt implements Runnable {
    public final CreateShipCallback holder;

    public CreateShipDismissRunnableAlt(CreateShipCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.progressDialog != null && holder.activity.progressDialog.isShowing()) {
            holder.activity.progressDialog.dismiss();
        }
    }
}
