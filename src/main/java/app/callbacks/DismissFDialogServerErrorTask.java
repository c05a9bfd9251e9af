/*
 * UI-thread task, reached through a RouteLoadingHandler, that closes the activity's dialogMode
 * dialog when it is present and showing, then shows a fixed "500 Internal Server Error" toast.
 */
package app.callbacks;

import android.widget.Toast;

public final class DismissFDialogServerErrorTask implements Runnable {
    public final RouteLoadingHandler holder;

    public DismissFDialogServerErrorTask(RouteLoadingHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if ((holder.activity.dialogMode != null)
                && holder.activity.dialogMode.isShowing()) {
            holder.activity.dialogMode.dismiss();
        }
        Toast.makeText(holder.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
