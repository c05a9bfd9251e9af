/*
 * Runs on the UI thread after a failed server call. It hides the shared progress indicator, then
 * shows a short "500 Internal Server Error" toast using the context of the callback's activity.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class CacheFlushErrorToastRunnable implements Runnable {
    public final AddStopAddressVerifyCallback holder;

    public CacheFlushErrorToastRunnable(AddStopAddressVerifyCallback callbackHolder) {
        holder = callbackHolder;
    }

    @Override
    public void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(holder.activity.context, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
