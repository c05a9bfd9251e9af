package app.callbacks;

/**
 * Does nothing when run.
 */
public final class NoOpRunnable4 implements Runnable {

    public NoOpRunnable4() {}
    @Override public void run() {}
}
