/*
 * When run, hides the AppUtils progress indicator, then shows a short fixed server-error toast on
 * the payment activity held by the callback.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

// Type: Runnable - Loader error handling
public final class LoaderErrorToastTask implements Runnable {
    public final RoutePaymentStartCallback holder;

    public LoaderErrorToastTask(RoutePaymentStartCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
