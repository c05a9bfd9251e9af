/*
 * Empty Runnable for places that require a Runnable but need no action.
 */
package app.callbacks;

/**
 * Does nothing when run.
 */
public final class InvoiceRouteNoOpRunnable implements Runnable {

    @Override
    public final void run() {
    }

}
