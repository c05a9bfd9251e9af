package com.example.arcomdriver.products;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader; carries no state of its own.
 */
public final class RefreshRunnable implements Runnable {
    public RefreshRunnable() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
