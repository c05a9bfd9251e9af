package app.salesreturn.ui;

/** UI leg: the create request failed. */
public final class CreateFailureRunnable implements Runnable {
    /**
     * The UI leg is empty, so a failed create changes nothing on screen.
     */
    @Override
    public void run() {

    }
}
