package com.example.arcomdriver.products;

import app.sync.AppUtils;

/**
 * Triggers the shared refresh in AppUtils; carries no state of its own.
 */
public final class RefreshRunnable implements Runnable {
    public RefreshRunnable() {
    }

    @Override
    public final void run() {
        AppUtils.getInstance().refresh();
    }
}
