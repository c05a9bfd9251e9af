/*
 * Hides the shared progress indicator; it is queued after an error status or a network failure.
 */
package com.example.arcomdriver.products;

import app.sync.AppUtils;

public final class RefreshSessionOnFailureTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
