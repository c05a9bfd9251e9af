/*
 * A Runnable whose run method does nothing when it is called.
 */
package app.network.callbacks;

public final class NoOpRunnable implements Runnable {

    @Override
    public void run() {
        // No-op
    }
}
