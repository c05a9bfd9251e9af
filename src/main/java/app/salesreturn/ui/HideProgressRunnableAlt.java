/*
 * Same null- and isShowing-guarded dismissal as HideProgressRunnable; InvoicePreviewCallback
 * queues this one right after SalesReturnInvoiceTask, so the dialog closes once the parsed preview
 * has been handed over.
 */
package app.salesreturn.ui;

/** UI leg: dismisses the invoice-preview progress dialog (second variant). */
public final class HideProgressRunnableAlt implements Runnable {
    public final InvoicePreviewCallback hostScreen;

    public HideProgressRunnableAlt(InvoicePreviewCallback hostScreen) {
        this.hostScreen = hostScreen;
    }

    @Override
    public void run() {
        if (hostScreen.preview.progressDialog != null &&
                hostScreen.preview.progressDialog.isShowing()) {
            hostScreen.preview.progressDialog.dismiss();
        }
    }
}
