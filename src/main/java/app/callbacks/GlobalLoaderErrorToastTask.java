/*
 * Hides the shared AppUtils progress indicator and shows a fixed server-error toast using the
 * owner's eod context, whatever the real failure was.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class GlobalLoaderErrorToastTask implements Runnable {

    public final RoutePaymentEodSignaturesCallback owner;

    public GlobalLoaderErrorToastTask(RoutePaymentEodSignaturesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(owner.eod, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

}
