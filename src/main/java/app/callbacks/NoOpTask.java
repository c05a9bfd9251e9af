/*
 * Runnable with an empty run method; posting it has no effect.
 */
package app.callbacks;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {

    }
}
