package app.callbacks;

/**
 * Posted where a failure needs no visible reaction.
 */
public final class NoOpTask2 implements Runnable {
    @Override
    public void run() {
    }

}
