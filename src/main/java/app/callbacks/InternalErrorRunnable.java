/*
 * Runnable that shows a short "500 Internal Error" toast on the activity held by its
 * CreateInvoiceCallback host, then hides the shared AppUtils progress loader.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class InternalErrorRunnable implements Runnable {
    public final CreateInvoiceCallback host;

    public InternalErrorRunnable(CreateInvoiceCallback host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast.makeText(this.host.activity, "500 Internal Error", Toast.LENGTH_SHORT).show();
        // Closes the loader after the toast.
        AppUtils.getInstance().hideProgress();
    }
}
