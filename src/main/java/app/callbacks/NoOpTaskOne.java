/*
 * Runnable whose run method is empty, so running it changes nothing at all.
 */
package app.callbacks;

/** No-op task. */
public final class NoOpTaskOne implements Runnable {
    public final void run() {
    }
}
