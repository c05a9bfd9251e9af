/*
 * Runnable whose run body is empty, so posting it leaves everything unchanged.
 */
package app.callbacks;

/** No-op task. */
public final class NoOpTaskTwo implements Runnable {
    public final void run() {
    }
}
