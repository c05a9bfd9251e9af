/*
 * Closes the planning screen's dialogMode dialog for the route planning handler, but only when it
 * exists and is showing, so a null dialog raises nothing.
 */
package app.callbacks;

import android.app.Dialog;

public final class DismissSodDialogAltTask implements Runnable {
    public final RoutePlanningResponseHandler owner;

    public DismissSodDialogAltTask(RoutePlanningResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = this.owner.planning.dialogMode;
        if (dialog != null && dialog.isShowing()) {
            this.owner.planning.dialogMode.dismiss();
        }
    }
}
