/*
 * Dismisses the planning screen's dialogMode through a RoutePlanningOriginCallback, guarded by a
 * null check and an isShowing check, the same as DismissMapDialogRetryTask.
 */
package app.callbacks;

public final class DismissMapDialogTask implements Runnable {
    public final RoutePlanningOriginCallback holder;

    public DismissMapDialogTask(RoutePlanningOriginCallback holder) {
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
