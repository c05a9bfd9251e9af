/*
 * A Runnable whose run does nothing, for places that need a task but no work.
 */
package app.pack.callback;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // blank runner
    }
}
