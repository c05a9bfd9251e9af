package com.example.arcomdriver.order;

/**
 * Placeholder start action for SummaryFulfillmentTask.
 */
public final class FulfillmentStartRunnable implements Runnable {

    @Override
    public final void run() {
        // Nothing is shown before the request starts.
    }
}
