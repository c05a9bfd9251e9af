package com.example.arcomdriver.order;

import app.sync.AppUtils;

/**
 * Closes the AppUtils loader; carries no state.
 */
public final class RefreshNotesRunnable implements Runnable {

    public RefreshNotesRunnable() { super(); }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
    }
}
