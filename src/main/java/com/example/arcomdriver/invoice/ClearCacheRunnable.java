/*
 * Hides the shared AppUtils progress indicator when run.
 */
package com.example.arcomdriver.invoice;

import app.sync.AppUtils;

public final class ClearCacheRunnable implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
