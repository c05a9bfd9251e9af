/*
 * Has no fields, so every instance is interchangeable, and run leaves all state untouched.
 */
package app.pack.callback;

/**
 * Runs after the pick option arrays are replaced.
 */
public final class PickStatusLoadedRunnable implements Runnable {
    @Override
    public final void run() {
        // Posted once pick status options are loaded; does nothing.
    }
}
