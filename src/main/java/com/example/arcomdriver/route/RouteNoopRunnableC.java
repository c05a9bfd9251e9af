/*
 * Runnable whose run method does nothing when it is executed.
 */
package com.example.arcomdriver.route;

public final class RouteNoopRunnableC implements Runnable {
    public RouteNoopRunnableC() {
    }

    public final void run() {
    }
}
