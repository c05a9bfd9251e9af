package app.deliver;

// Runs on the UI thread when the invoice payment request fails; does nothing.
public final class PaymentFailureTask implements Runnable {
    @Override
    public void run() {
        // no action
    }
}
