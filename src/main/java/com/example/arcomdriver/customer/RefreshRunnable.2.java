package com.example.arcomdriver.customer;

import app.sync.AppUtils;

/**
 * Calls the shared refresh in AppUtils.
 */
public final class RefreshRunnable implements Runnable {

    public RefreshRunnable() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().refresh();
    }
}
