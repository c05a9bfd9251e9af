/*
 * Posted on the UI thread after a submit network failure, it hides the AppUtils progress indicator
 * and prints the exception message.
 */
package app.host;

import java.io.IOException;

import app.sync.AppUtils;

public final class ExceptionLogTask implements Runnable {
    public final IOException error;
    public ExceptionLogTask(IOException error) { this.error = error; }
    @Override public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:"+error.getMessage());
    }
}
