/*
 * Hides the shared progress indicator and shows a short "500 Internal Server Error" toast on the
 * callback's activity. It touches the UI, so it must run on the UI thread.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class ServerErrorToastRunnable implements Runnable {
    public final EodResponseCallback holder;

    public ServerErrorToastRunnable(EodResponseCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(holder.activity, "500 Internal Server Error",
                Toast.LENGTH_SHORT).show();
    }
}
