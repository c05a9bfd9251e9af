package com.example.arcomdriver.customer;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class RefreshRunnable implements Runnable {

    public RefreshRunnable() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
