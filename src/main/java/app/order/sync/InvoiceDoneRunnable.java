/*
 * Has no fields and only the default constructor, so every instance behaves the same.
 */
package app.order.sync;

/**
 * Placeholder end action for CreateInvoiceTask; the master sync it started closes the loading
 * dialog.
 */
public final class InvoiceDoneRunnable implements Runnable {
    @Override
    public void run() {
        // Nothing is shown when the request ends.
    }
}
