/*
 * Runnable whose run does nothing; ImageListLoader posts it to the UI thread.
 */
package com.example.arcomdriver.route;

public final class NoOpTask implements Runnable {
    @Override
    public final void run() {
    }

    public NoOpTask() {
    }
}
