/*
 * Hides the shared AppUtils progress indicator, then shows a short "500 Internal Server Error"
 * toast on the activity reached through holder.activity.activity; the toast must be made on the UI
 * thread.
 */
package app.callbacks;

import android.widget.Toast;

import app.sync.AppUtils;

public final class ToastServerErrorTask implements Runnable {
    public final AddStopPlanningAddressVerifyCallback holder;

    public ToastServerErrorTask(AddStopPlanningAddressVerifyCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().hideProgress();
        Toast.makeText(holder.activity.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
