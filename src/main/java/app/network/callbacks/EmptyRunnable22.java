/*
 * Runnable whose run method does nothing, so posting it has no effect.
 */
package app.network.callbacks;

public final class EmptyRunnable22 implements Runnable {
    public EmptyRunnable22() {
    }

    @Override
    public final void run() {
    }
}
