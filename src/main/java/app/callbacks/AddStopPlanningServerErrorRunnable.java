/*
 * Closes the loading dialog of the owning callback's Activity_AddStopPlanningBK when it exists and
 * is showing. It then shows a short "500 Internal Server Error" toast using that activity's
 * context field.
 */
package app.callbacks;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

public final class AddStopPlanningServerErrorRunnable implements Runnable {
    public final AddStopPlanningCallback owner;

    public AddStopPlanningServerErrorRunnable(AddStopPlanningCallback addStopPlanningCallback) {
        this.owner = addStopPlanningCallback;
    }

    @Override
    public final void run() {
        AddStopPlanningCallback addStopPlanningCallback = this.owner;
        Dialog dialog = addStopPlanningCallback.activity.loadingDialog;
        Activity_AddStopPlanningBK bk = addStopPlanningCallback.activity;
        // The null check reads the dialog captured above, while isShowing and dismiss read the
        // field again.
        if (dialog != null && bk.loadingDialog.isShowing()) {
            bk.loadingDialog.dismiss();
        }
        Toast.makeText(bk.context, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
