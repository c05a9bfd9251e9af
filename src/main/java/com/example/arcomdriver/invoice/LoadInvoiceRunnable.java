/*
 * Shows the shared AppUtils progress indicator over the activity that hosts the given invoice
 * details fragment.
 */
package com.example.arcomdriver.invoice;

import app.sync.AppUtils;

public final class LoadInvoiceRunnable implements Runnable {
    public final ActivityInvoiceDetails.InvoiceDetailsFragment details;

    public LoadInvoiceRunnable(ActivityInvoiceDetails.InvoiceDetailsFragment details) {
        this.details = details;
    }

    @Override
    public final void run() {
        // getActivity() is read when this runs, not when the runnable is built.
        AppUtils.getInstance().showProgress(details.getActivity());
    }
}
