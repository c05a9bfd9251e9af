/*
 * A Runnable whose run method has an empty body and so has no effect.
 */
package app.callbacks;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
