/*
 * Hides the AppUtils progress indicator and shows a short server-error toast, using the eod field
 * of the owning PaymentEodCallback as the context.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class ServerErrorLoadingRunnable implements Runnable {
    public final PaymentEodCallback owner;

    public ServerErrorLoadingRunnable(PaymentEodCallback paymentEodCallback) {
        this.owner = paymentEodCallback;
    }

    public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(this.owner.eod, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
