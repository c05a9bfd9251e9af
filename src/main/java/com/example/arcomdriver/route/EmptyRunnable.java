/*
 * A Runnable whose run does nothing, posted by CalculateRouteTask after a delay.
 */
package com.example.arcomdriver.route;

public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {

    }
}
