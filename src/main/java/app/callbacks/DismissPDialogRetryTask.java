/*
 * Closes the loading dialog of the activity behind an AddStopPlanningStopListCallback, and only
 * when it exists and is showing, so repeated or early runs have no effect.
 */
package app.callbacks;

public final class DismissPDialogRetryTask implements Runnable {
    public final AddStopPlanningStopListCallback holder;

    public DismissPDialogRetryTask(AddStopPlanningStopListCallback holder) {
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
