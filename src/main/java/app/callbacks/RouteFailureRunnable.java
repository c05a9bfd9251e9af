/*
 * Handles a non-success payment route response. It hides the shared progress indicator, then shows
 * a short server-error toast using the payment screen as context.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class RouteFailureRunnable implements Runnable {

    public final RoutePaymentResponseHandler owner;

    public RouteFailureRunnable(RoutePaymentResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(this.owner.payment, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
