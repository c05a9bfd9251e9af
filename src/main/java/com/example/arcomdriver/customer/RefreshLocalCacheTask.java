/*
 * Shows the shared AppUtils loader against the fragment's context, which getContext returns as
 * null once the fragment has detached.
 */
package com.example.arcomdriver.customer;

import app.sync.AppUtils;

public final class RefreshLocalCacheTask implements Runnable {

    public final ActivityCustomerDetails.NotesFragment fragment;

    public RefreshLocalCacheTask(final ActivityCustomerDetails.NotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(fragment.getContext());
    }
}
