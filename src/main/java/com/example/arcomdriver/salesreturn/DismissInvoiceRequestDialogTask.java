/*
 * Runnable holding the update screen's invoice request response handler. When run, it goes through
 * holder.wrapper to the request's dialog and closes it, looking the dialog up at run time rather
 * than when built.
 */
package com.example.arcomdriver.salesreturn;

/** Dismisses the invoice request's progress dialog if it is still showing. */
public final class DismissInvoiceRequestDialogTask implements Runnable {
    public final Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder;

    public DismissInvoiceRequestDialogTask(Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Used when the invoice request ends without products, so the spinner does not stay up.
        Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest.ResponseHandler holder = this.holder;
        Activity_UpdateSalesReturn.ProductLoader.InvoiceRequest wrapper = holder.wrapper;
        // The null and isShowing checks make a second run, or a run after the dialog has closed,
        // do nothing.
        if (wrapper.dialog != null && wrapper.dialog.isShowing()) {
            wrapper.dialog.dismiss();
        }
    }
}
