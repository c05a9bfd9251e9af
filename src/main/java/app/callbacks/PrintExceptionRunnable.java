/*
 * Hides the shared AppUtils progress indicator and prints the message of the IOException this
 * runnable was built with to standard output.
 */
package app.callbacks;

import app.sync.AppUtils;

import java.io.IOException;

public final class PrintExceptionRunnable implements Runnable {
  public final IOException exception;

  public PrintExceptionRunnable(IOException exception) {
    this.exception = exception;
  }

  public final void run() {
    AppUtils.getInstance().hideProgress();
    System.out.println("expection:" + this.exception.getMessage());
  }
}
