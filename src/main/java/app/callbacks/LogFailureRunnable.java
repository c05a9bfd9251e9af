/*
 * Hides the shared AppUtils progress indicator, then prints the failure's message, for example
 * "onFailure:timeout".
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class LogFailureRunnable implements Runnable {
    public final IOException e;

    public LogFailureRunnable(IOException e) { this.e = e; }
    @Override public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:" + e.getMessage());
    }
}
