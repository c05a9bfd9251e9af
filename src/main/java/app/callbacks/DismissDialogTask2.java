package app.callbacks;

/**
 * Closes the loading dialog of the route planning screen; runs on the UI thread.
 */
public final class DismissDialogTask2 implements Runnable {
    public final RoutePlanningCallback2 owner;

    public DismissDialogTask2(RoutePlanningCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RoutePlanningCallback2 outer = this.owner;
        // Guarded so a missing or already closed dialog is left alone.
        if (outer.activity.dialogMode != null && outer.activity.dialogMode.isShowing())
            outer.activity.dialogMode.dismiss();
    }

}
