/*
 * A runnable whose run method does nothing at all.
 */
package app.signin;

public final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
