/*
 * Runs after a failed network call: it hides the progress indicator and prints the exception
 * message, leaving the screen otherwise unchanged.
 */
package com.example.arcomdriver.route;

import java.io.IOException;

import app.sync.AppUtils;

public final class FailureReporter implements Runnable {
    public final IOException exception;

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        System.out.println("onFailure:" + this.exception.getMessage());
    }

    public FailureReporter(IOException exception) {
        this.exception = exception;
    }
}
