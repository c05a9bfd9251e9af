/*
 * A Runnable whose run method does nothing at all.
 */
package com.example.arcomdriver.invoice;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
