package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

/**
 * Shows an error toast and closes the progress dialog
 * when the HTTP response is unsuccessful.
 */
public final class InternalErrorToastTask implements Runnable {
    public final CreateInvoiceTaxCodeCallback owner;

    public InternalErrorToastTask(CreateInvoiceTaxCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Must run on the UI thread, since Toast needs a Looper.
        Toast.makeText(owner.route, "500 Internal Error",
                Toast.LENGTH_SHORT).show();
        // Hides the shared progress after the toast is queued.
        AppUtils.getInstance().hideProgress();
    }
}
