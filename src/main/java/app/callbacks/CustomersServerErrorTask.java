/*
 * UI-thread task that reaches the activity through the AddStopPlanningCustomersCallback it holds.
 * It closes that activity's loadingDialog when present and showing, then shows a short toast.
 */
package app.callbacks;

import android.widget.Toast;

/**
 * Closes the add-stop planning dialog, if showing, then reports a server error to the user.
 */
public final class CustomersServerErrorTask implements Runnable {
    public final AddStopPlanningCustomersCallback owner;

    public CustomersServerErrorTask(AddStopPlanningCustomersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AddStopPlanningCustomersCallback outer = this.owner;
        // The null check covers a dialog that was never created, and isShowing avoids dismissing
        // one that is already closed.
        if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing()) {
            outer.activity.loadingDialog.dismiss();
        }
        // The same message is shown for any unsuccessful status, not only 500.
        Toast.makeText(outer.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
