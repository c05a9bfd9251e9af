package app.network.callbacks;

/**
 * A task that does nothing, posted to the UI thread after the options are parsed.
 */
public final class EmptyRunnable2 implements Runnable {
    public EmptyRunnable2() {
    }

    @Override
    public final void run() {
    }
}
