/*
 * When run, prints the stored IOException's message to standard output with an "ERROR:" prefix.
 */
package app.callbacks;

import java.io.IOException;

public final class PrintErrorTask implements Runnable {
    public final IOException error;

    public PrintErrorTask(IOException error) {
        this.error = error;
    }

    @Override
    public final void run() {
        System.out.println("ERROR:" + error.getMessage());
    }
}
