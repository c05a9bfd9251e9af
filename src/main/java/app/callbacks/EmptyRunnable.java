/*
 * Runnable whose run does nothing, for places that require a task.
 */
package app.callbacks;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
