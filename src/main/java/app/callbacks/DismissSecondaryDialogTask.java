/*
 * Closes the loading dialog of the activity held by its RouteLoadNewLocationHolder owner, skipping
 * the dismiss when the dialog is null or not currently showing.
 */
package app.callbacks;

public final class DismissSecondaryDialogTask implements Runnable {
    public final RouteLoadNewLocationHolder owner;

    public DismissSecondaryDialogTask(RouteLoadNewLocationHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteLoadNewLocationHolder outer = this.owner;
        if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing())
            outer.activity.loadingDialog.dismiss();
    }

}
