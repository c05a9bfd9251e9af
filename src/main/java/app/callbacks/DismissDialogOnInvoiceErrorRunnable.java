/*
 * UI-thread task that reaches the route screen through ShareInvoiceResponseCallback and closes its
 * loadingDialog. Repeated runs, or a dialog that was never created, do nothing.
 */
package app.callbacks;

/**
 * Closes the route's loading dialog only if it exists and is showing.
 */
public final class DismissDialogOnInvoiceErrorRunnable implements Runnable {
    /**
     * Callback whose route field gives access to the dialog.
     */
    public final ShareInvoiceResponseCallback holder;

    public DismissDialogOnInvoiceErrorRunnable(ShareInvoiceResponseCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        if (holder.route.loadingDialog != null) {
            if (holder.route.loadingDialog.isShowing()) {
                holder.route.loadingDialog.dismiss();
            }
        }
    }
}
