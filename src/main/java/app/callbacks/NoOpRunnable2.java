package app.callbacks;

/**
 * Does nothing when run.
 */
public final class NoOpRunnable2 implements Runnable {

    @Override
    public final void run() {
    }

}
