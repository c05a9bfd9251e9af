/*
 * Shows the shared AppUtils progress indicator over the notes fragment's activity, which is read
 * when the task runs, not when it is built.
 */
package com.example.arcomdriver.products;

import app.sync.AppUtils;

public final class ServiceCallRunnable implements Runnable {
    public final ActivityProductDetails.NotesFragment owner;

    public ServiceCallRunnable(ActivityProductDetails.NotesFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(this.owner.getActivity());
    }
}
