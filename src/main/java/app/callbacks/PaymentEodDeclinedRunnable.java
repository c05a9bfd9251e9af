/*
 * Hides the shared progress indicator and shows a short toast reading "500 Internal Server Error"
 * over the activity held by the given payment callback.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class PaymentEodDeclinedRunnable implements Runnable {

    public final PaymentEodResponseCallback callback;

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public PaymentEodDeclinedRunnable(PaymentEodResponseCallback paymentEodResponseCallback) {
        this.callback = paymentEodResponseCallback;
    }
}
