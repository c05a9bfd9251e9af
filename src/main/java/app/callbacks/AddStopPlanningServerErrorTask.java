/*
 * Runs on the UI thread after the add-stop planning request fails on the server. It closes the
 * activity's loading dialog only when the dialog exists and is showing, then shows a short "500
 * Internal Server Error" toast.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

public final class AddStopPlanningServerErrorTask implements Runnable {
    public final AddStopPlanningResponseHandler owner;

    public AddStopPlanningServerErrorTask(AddStopPlanningResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.activity.loadingDialog;
        Activity_AddStopPlanningBK params = this.owner.activity;
        // The null check prevents a NullPointerException when no loading dialog was ever created.
        if (dialog != null && dialog.isShowing()) {
            params.loadingDialog.dismiss();
        }
        Toast.makeText(params.context, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
