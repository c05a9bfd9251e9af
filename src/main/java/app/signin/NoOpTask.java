/*
 * Runnable whose run does nothing, posted where a task is required.
 */
package app.signin;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {
    }
}
