/*
 * Runnable that holds the RoutePlanningOrdersCallback so it can reach that callback's activity and
 * close its dialogMode dialog when run.
 */
package app.callbacks;

/**
 * Closes the loading dialog of the route planning screen; runs on the UI thread.
 */
public final class DismissPlanningOrdersDialogTask implements Runnable {
    /**
     * Used only to reach activity.dialogMode at run time.
     */
    public final RoutePlanningOrdersCallback owner;

    public DismissPlanningOrdersDialogTask(RoutePlanningOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RoutePlanningOrdersCallback outer = this.owner;
        // Guarded so a missing or already closed dialog is left alone.
        if (outer.activity.dialogMode != null && outer.activity.dialogMode.isShowing())
            outer.activity.dialogMode.dismiss();
    }

}
