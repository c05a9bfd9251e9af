/*
 * Runnable with an empty run method, so executing it does nothing at all.
 */
package app.callbacks;

/** No-op task. */
public final class NoOpTaskThree implements Runnable {
    public final void run() {
    }
}
