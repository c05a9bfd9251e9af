/*
 * Does nothing when run; ProofImageLoader posts it to the UI thread after starting its image
 * loads.
 */
package com.example.arcomdriver.route.deliverorders;

public final class NoOpRunnable implements Runnable {

    @Override
    public final void run() {

    }
}
