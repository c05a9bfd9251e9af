/*
 * A Runnable whose run method does nothing at all.
 */
package app.network.callbacks;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
        // Empty
    }
}
