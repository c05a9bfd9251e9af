/*
 * Posted with a Route360Callback: on the UI thread it dismisses Activity_Route360's loading dialog
 * when it exists and is showing, then shows a short fixed "500 Internal Server Error" toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_Route360;

public final class DismissKDialogServerErrorTask implements Runnable {
    public final Route360Callback holder;

    public DismissKDialogServerErrorTask(Route360Callback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Activity_Route360 activity = holder.activity;
        if ((activity.loadingDialog != null)
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
