/*
 * Runnable holding the details fragment; its run asks the shared AppUtils instance to show its
 * progress indicator over the fragment's current activity, and it keeps no other state.
 */
package com.example.arcomdriver.invoice;

import app.sync.AppUtils;

/**
 * Shows the progress dialog while a note is being sent; TimelineNotesCallback hides it again.
 */
public final class ErrorToastTask implements Runnable {
    public final ActivityInvoiceDetails.InvoiceDetailsFragment fragment;

    public ErrorToastTask(ActivityInvoiceDetails.InvoiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(fragment.getActivity());
    }
}
