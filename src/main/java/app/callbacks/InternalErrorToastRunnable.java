package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

/**
 * Reports an invoice server error and clears the shared loader.
 */
public final class InternalErrorToastRunnable implements Runnable {
    public final CreateInvoiceCustomerCallback callback;

    public InternalErrorToastRunnable(CreateInvoiceCustomerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(callback.activity, "500 Internal Error", 0).show();
        AppUtils.getInstance().hideProgress();
    }
}
