/*
 * UI-thread runnable that dismisses the loading dialog of the activity held by the given
 * SaveTransferCallback. It does nothing when the dialog is null or not showing.
 */
package app.dorrivan.handlers;

public final class DismissTransferDialogOnFailure implements Runnable {
    public final SaveTransferCallback callback;

    public DismissTransferDialogOnFailure(SaveTransferCallback fulfillmentContext) {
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
