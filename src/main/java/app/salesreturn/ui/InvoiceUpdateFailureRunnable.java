package app.salesreturn.ui;

/** UI leg: the invoice request failed. */
public final class InvoiceUpdateFailureRunnable implements Runnable {
    /**
     * Empty, so an invoice failure changes nothing on screen.
     */
    @Override
    public void run() {
    }
}
