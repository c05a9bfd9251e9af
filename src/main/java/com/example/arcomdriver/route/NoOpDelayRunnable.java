/*
 * A Runnable whose run method is empty, used as a delayed task.
 */
package com.example.arcomdriver.route;

public final class NoOpDelayRunnable implements Runnable {
   @Override
    public final void run() {
    }
}
