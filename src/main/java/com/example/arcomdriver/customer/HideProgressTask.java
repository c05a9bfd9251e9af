/*
 * Stateless runnable whose only effect is hiding the shared AppUtils loader.
 */
package com.example.arcomdriver.customer;

import app.sync.AppUtils;

public final class HideProgressTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
