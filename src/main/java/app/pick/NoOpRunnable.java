/*
 * A Runnable whose run method has an empty body.
 */
package app.pick;

/**
 * No-op runnable
 */
public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
