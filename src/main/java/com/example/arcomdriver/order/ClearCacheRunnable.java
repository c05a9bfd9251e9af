package com.example.arcomdriver.order;

import app.sync.AppUtils;

/**
 * Clears the app cache through the shared AppUtils instance.
 */
public final class ClearCacheRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().clearCache();
    }
}
