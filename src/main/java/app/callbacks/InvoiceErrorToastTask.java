/*
 * When run, closes the invoice activity's mprogressDialog if it is showing, then toasts the status
 * code of the given response.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

// Type: Runnable - Dismiss invoice dialog and show the error code
public final class InvoiceErrorToastTask implements Runnable {
    public final CreateInvoiceFulfillmentCallback invoiceTask;
    public final http.HttpResponse response;

    public InvoiceErrorToastTask(CreateInvoiceFulfillmentCallback invoiceTask, http.HttpResponse response) {
        this.invoiceTask = invoiceTask;
        this.response = response;
    }

    @Override
    public final void run() {
        CreateInvoiceFulfillmentCallback task = invoiceTask;
        Dialog dialog = task.activity.mprogressDialog;
        // The null and isShowing checks make closing the dialog a no-op when nothing is on screen.
        if (dialog != null && dialog.isShowing()) {
            task.activity.mprogressDialog.dismiss();
        }
        // For example, a response with code 404 gives the text "ErrorCode:404".
        String errorMessage = "ErrorCode:" + response.code;
        Toast.makeText(task.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
