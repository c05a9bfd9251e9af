/*
 * Dismisses the loading dialog of the activity behind an AddStopPlanningStopListCallback, guarded
 * by null and isShowing checks; it shows no message and changes no other views.
 */
package app.callbacks;

public final class DismissPDialogTask implements Runnable {
    public final AddStopPlanningStopListCallback holder;

    public DismissPDialogTask(AddStopPlanningStopListCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if ((holder.activity.loadingDialog != null)
                && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
