package com.example.arcomdriver.order;

import app.sync.AppUtils;

/**
 * Asks AppUtils to refresh; carries no state.
 */
public final class RefreshNotesRunnable implements Runnable {

    public RefreshNotesRunnable() { super(); }

    @Override
    public final void run() {
        AppUtils.getInstance().refresh();
    }
}
