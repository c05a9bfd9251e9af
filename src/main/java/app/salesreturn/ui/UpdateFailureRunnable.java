package app.salesreturn.ui;

/** UI leg: the update request failed. */
public final class UpdateFailureRunnable implements Runnable {
    /**
     * The UI leg is empty, so a failed update changes nothing on screen.
     */
    @Override
    public void run() {

    }
}
