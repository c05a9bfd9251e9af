package com.example.arcomdriver.order;

import app.sync.AppUtils;

/**
 * Closes the shared AppUtils loader.
 */
public final class ClearCacheRunnable implements Runnable {
    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
    }
}
