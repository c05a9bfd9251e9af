/*
 * A runnable with no effect, posted by CancelReasonCallback when its request fails.
 */
package app.signin;

public final class EmptyFailureRunnable implements Runnable {
    @Override
    public void run() {
    }
}
