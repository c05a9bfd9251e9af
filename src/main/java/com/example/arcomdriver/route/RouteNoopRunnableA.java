/*
 * Runnable whose run method does nothing when it is executed.
 */
package com.example.arcomdriver.route;

public final class RouteNoopRunnableA implements Runnable {
    public RouteNoopRunnableA() {
    }

    public final void run() {
    }
}
