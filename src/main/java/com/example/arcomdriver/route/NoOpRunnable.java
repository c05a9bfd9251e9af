/*
 * A Runnable whose run does nothing, so posting it has no effect.
 */
package com.example.arcomdriver.route;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable() {
    }

    @Override
    public void run() {
    }
}
