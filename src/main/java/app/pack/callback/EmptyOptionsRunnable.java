package app.pack.callback;

/**
 * Runs after the planned option arrays are replaced.
 */
public final class EmptyOptionsRunnable implements Runnable {
    @Override
    public final void run() {
        // Posted once planned options are loaded; does nothing.
    }
}
