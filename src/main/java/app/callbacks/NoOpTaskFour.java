/*
 * Runnable whose run method has an empty body, so posting it has no effect.
 */
package app.callbacks;

/** No-op task. */
public final class NoOpTaskFour implements Runnable {
    public final void run() {
    }
}
