/*
 * A Runnable whose run method does nothing when executed.
 */
package com.example.arcomdriver.invoice;

public final class NoOpRunnable2 implements Runnable {
    @Override
    public final void run() {
    }
}
