/*
 * Dismisses, on the UI thread, the loading dialog of the SaveTransferCallback's activity. The null
 * and isShowing checks make a call harmless when the dialog is absent or already closed.
 */
package app.dorrivan.handlers;

public final class DismissTransferDialogOnIoError implements Runnable {
    public final SaveTransferCallback callback;

    public DismissTransferDialogOnIoError(SaveTransferCallback fulfillmentContext) {
        this.callback = fulfillmentContext;
    }

    @Override
    public final void run() {
        SaveTransferCallback fulfillmentContext = this.callback;
        if (fulfillmentContext.activity.loadingDialog != null && fulfillmentContext.activity.loadingDialog.isShowing()) {
            fulfillmentContext.activity.loadingDialog.dismiss();
        }
    }
}
