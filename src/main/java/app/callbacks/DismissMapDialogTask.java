package app.callbacks;

/**
 * UI task that closes the planning map dialog if it exists and is showing.
 */
public final class DismissMapDialogTask implements Runnable {
    public final RoutePlanningResponseCallback2 holder;

    public DismissMapDialogTask(RoutePlanningResponseCallback2 holder) {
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
