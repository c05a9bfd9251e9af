package app.deliver;

// Runs on the UI thread when the delivery request fails; does nothing.
public final class DeliverFailureTask implements Runnable {
    @Override
    public void run() {
        // no action
    }
}
