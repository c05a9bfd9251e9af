package app.dorrivan.handlers;

/**
 * Hides the loading dialog after a transport failure on the transfer request.
 */
public final class DismissTransferDialogOnIoError implements Runnable {
    public final FulfillmentContext callback;

    public DismissTransferDialogOnIoError(FulfillmentContext fulfillmentContext) {
        this.callback = fulfillmentContext;
    }

    @Override
    public final void run() {
        FulfillmentContext fulfillmentContext = this.callback;
        if (fulfillmentContext.activity.loadingDialog != null && fulfillmentContext.activity.loadingDialog.isShowing()) {
            fulfillmentContext.activity.loadingDialog.dismiss();
        }
    }
}
