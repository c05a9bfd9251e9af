/*
 * Posted by AddStopCallback for a non-2xx response. On the UI thread it dismisses the activity's
 * loading dialog if that dialog exists and is showing, then shows a short "500 Internal Server
 * Error" toast, the same text for every status.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopBK;

public final class DismissDialogServerErrorTask implements Runnable {
    public final AddStopCallback holder;

    public DismissDialogServerErrorTask(AddStopCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Activity_AddStopBK activity = holder.activity;
        if ((activity.loadingDialog != null)
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
