/*
 * Runnable that does nothing. SignatureCallback posts it when its request fails.
 */
package app.host;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
        // intentionally empty
    }
}
