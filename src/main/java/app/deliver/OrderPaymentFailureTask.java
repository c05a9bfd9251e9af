package app.deliver;

// Runs on the UI thread when the order payment request fails; does nothing.
public final class OrderPaymentFailureTask implements Runnable {
    @Override
    public void run() {
        // no action
    }
}
