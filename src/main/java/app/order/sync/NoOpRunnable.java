/*
 * Runnable whose run() does nothing, so posting it has no effect.
 */
package app.order.sync;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() { }
}
