/*
 * Runnable whose run method does nothing when it is executed.
 */
package com.example.arcomdriver.route;

public final class RouteNoopRunnableB implements Runnable {
    public RouteNoopRunnableB() {
    }

    public final void run() {
    }
}
