package com.example.arcomdriver.route;

/**
 * A Runnable that does nothing when run.
 */
public final class NoOpTask implements Runnable {
    @Override
    public final void run() {
    }
}
