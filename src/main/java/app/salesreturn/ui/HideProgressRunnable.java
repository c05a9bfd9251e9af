/*
 * Hides the invoice-preview progress dialog on the UI thread, checking for null and isShowing
 * first so repeated posts from InvoicePreviewCallback's error paths do nothing once it is closed.
 */
package app.salesreturn.ui;

/** UI leg: dismisses the invoice-preview progress dialog. */
public final class HideProgressRunnable implements Runnable {
    public final InvoicePreviewCallback hostScreen;

    public HideProgressRunnable(InvoicePreviewCallback hostScreen) {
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
