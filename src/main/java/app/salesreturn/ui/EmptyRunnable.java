package app.salesreturn.ui;

/** UI leg: does nothing. */
public final class EmptyRunnable implements Runnable {
    /**
     * Runs nothing; it serves as a no-op UI task.
     */
    @Override
    public void run() {
    }
}
