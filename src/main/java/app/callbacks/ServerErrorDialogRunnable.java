/*
 * Closes the loading dialog of the owner planning callback's activity when it exists and is
 * showing, then shows a short server-error toast on that activity.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

public final class ServerErrorDialogRunnable implements Runnable {

    public final AddStopPlanningResponseCallback owner;

    public ServerErrorDialogRunnable(AddStopPlanningResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AddStopPlanningResponseCallback o = this.owner;
        Activity_AddStopPlanningBK a = o.activity;
        if (a.loadingDialog != null) {
            if (a.loadingDialog.isShowing()) {
                a.loadingDialog.dismiss();
            }
        }
        // The toast shows even when no dialog was open.
        Toast.makeText(a, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

}
