/*
 * Hides the shared AppUtils progress indicator, then prints the captured IOException's message to
 * standard output when run.
 */
package app.callbacks;

import java.io.IOException;

import app.sync.AppUtils;

public final class ExceptionLogTask implements Runnable {

    public final IOException exception;

    public ExceptionLogTask(IOException exception) {
        this.exception = exception;
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("expection:" + exception.getMessage());

    }

}
