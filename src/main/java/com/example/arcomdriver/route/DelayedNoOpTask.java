/*
 * Runnable with an empty body; RouteCalcTask posts it on a Handler with a 3000 ms delay.
 */
package com.example.arcomdriver.route;

public final class DelayedNoOpTask implements Runnable {
    @Override public final void run() { }
}
