// A stand-in for the HERE SDK (com.here.sdk.core.threading.TaskHandle): only the members this app uses.
package com.here.sdk.core.threading;

public class TaskHandle {
    private volatile boolean cancelled;
    private volatile boolean finished;

    public boolean cancel() {
        if (finished) {
            return false;
        }
        cancelled = true;
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Called by the stand-in when the task's answer has been delivered. */
    public void finish() {
        finished = true;
    }
}
