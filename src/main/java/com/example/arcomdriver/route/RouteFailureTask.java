package com.example.arcomdriver.route;

import app.sync.AppUtils;

/**
 * Failure callback that closes the AppUtils loader and logs the failure to standard output.
 */
public final class RouteFailureTask implements Runnable {
    public RouteFailureTask() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure alone");
    }
}
