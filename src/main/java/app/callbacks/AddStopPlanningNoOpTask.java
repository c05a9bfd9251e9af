/*
 * Runnable whose run does nothing, so posting it leaves the UI unchanged.
 */
package app.callbacks;

/**
 * Posted where a failure needs no visible reaction.
 */
public final class AddStopPlanningNoOpTask implements Runnable {
    @Override
    public void run() {
    }

}
