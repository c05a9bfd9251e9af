package app.callbacks;

/**
 * A runnable with no effect, for callers that need one.
 */
public final class NoOpRunnable3 implements Runnable {
    @Override
    public final void run() {
    }
}
