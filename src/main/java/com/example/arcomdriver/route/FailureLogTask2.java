/*
 * Hides the shared progress indicator and logs a fixed failure line; it takes no arguments and
 * reads no response.
 */
package com.example.arcomdriver.route;

import app.sync.AppUtils;

public final class FailureLogTask2 implements Runnable {
    public FailureLogTask2() {
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure alone");
    }
}
