/*
 * Runnable whose run method is empty, so posting it changes nothing.
 */
package app.callbacks;

/**
 * A runnable with no effect, for callers that need one.
 */
public final class RouteDetailsNoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
