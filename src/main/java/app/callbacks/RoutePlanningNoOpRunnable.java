/*
 * Implements Runnable with an empty run, so posting it has no effect.
 */
package app.callbacks;

/**
 * Does nothing when run.
 */
public final class RoutePlanningNoOpRunnable implements Runnable {

    public RoutePlanningNoOpRunnable() {}
    @Override public void run() {}
}
