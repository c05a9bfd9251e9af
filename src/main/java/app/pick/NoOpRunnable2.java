/*
 * An empty Runnable: run returns at once with no effect.
 */
package app.pick;

public final class NoOpRunnable2 implements Runnable {
    @Override
    public final void run() {
    }
}
