/*
 * Hides the shared progress indicator; it is queued as soon as a successful response arrives.
 */
package com.example.arcomdriver.products;

import app.sync.AppUtils;

public final class RefreshSessionOnSuccessTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
