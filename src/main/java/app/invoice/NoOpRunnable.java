/*
 * Runnable whose run method has no effect when executed.
 */
package app.invoice;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
