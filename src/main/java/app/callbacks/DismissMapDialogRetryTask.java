/*
 * Closes the planning screen's dialogMode, reached through a RoutePlanningOriginCallback, only
 * when it exists and is showing, so running it twice or before the dialog exists does nothing.
 */
package app.callbacks;

public final class DismissMapDialogRetryTask implements Runnable {
    public final RoutePlanningOriginCallback holder;

    public DismissMapDialogRetryTask(RoutePlanningOriginCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if ((holder.planning.dialogMode != null)
                && holder.planning.dialogMode.isShowing()) {
            holder.planning.dialogMode.dismiss();
        }
    }
}
