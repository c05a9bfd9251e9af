package com.example.arcomdriver.order;

/**
 * Placeholder start action for CreateInvoiceTask.
 */
public final class CreateInvoiceStartRunnable implements Runnable {

    @Override
    public final void run() {
        // Nothing is shown before the request starts.
    }
}
