/*
 * Hides the shared AppUtils progress indicator, then prints a fixed failure log line.
 */
package app.callbacks;

import app.sync.AppUtils;

public final class LogFailureOnlyRunnable implements Runnable {

    public LogFailureOnlyRunnable() {}
    @Override public void run() { AppUtils.getInstance().hideProgress(); System.out.println("onFailure alone"); }
}
