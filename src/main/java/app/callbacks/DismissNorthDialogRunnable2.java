package app.callbacks;

/**
 * Closes the route's north dialog only if it exists and is showing.
 */
public final class DismissNorthDialogRunnable2 implements Runnable {
    public final ShareInvoiceResponseCallback holder;

    public DismissNorthDialogRunnable2(ShareInvoiceResponseCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        if (holder.route.northDialog != null) {
            if (holder.route.northDialog.isShowing()) {
                holder.route.northDialog.dismiss();
            }
        }
    }
}
