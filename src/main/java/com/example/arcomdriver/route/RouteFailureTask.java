package com.example.arcomdriver.route;

import app.sync.AppUtils;

/**
 * Failure callback that asks AppUtils to reload and logs the failure to standard output.
 */
public final class RouteFailureTask implements Runnable {
    public RouteFailureTask() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().reload();
        System.out.println("onFailure alone");
    }
}
