/*
 * Shows a short internal-error toast on the activity of the given CreateInvoiceCustomerCallback,
 * then hides the shared AppUtils progress indicator.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class InternalErrorToastRunnable implements Runnable {
    public final CreateInvoiceCustomerCallback callback;

    public InternalErrorToastRunnable(CreateInvoiceCustomerCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(callback.activity, "500 Internal Error", Toast.LENGTH_SHORT).show();
        AppUtils.getInstance().hideProgress();
    }
}
